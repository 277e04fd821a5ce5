/*
 * Lists a shop's brands grouped by the first letter of their initial, with a letter side bar and
 * floating letter headers, and sends a tapped brand to the catalogue screen that the passed map's
 * L0 entry names. initView reads shop id, title and map from the arguments, sets up the list, the
 * decoration and the listeners, then calls loadBrands to fetch the brands from the server.
 * groupBrands fills groupedBrands and initials in first-seen order, so group i and side bar letter
 * i share a letter, and letterIndexes gives that same order to the header decoration.
 */
package com.belretro.pjl.activity.fac.supershop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.slidebar.SideBar;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.supershop.EpcCCActivity;
import com.belretro.pjl.activity.fac.supershop.EpcDriveActivity;
import com.belretro.pjl.activity.fac.supershop.EpcEngineActivity;
import com.belretro.pjl.activity.fac.supershop.EpcModel1Activity;
import com.belretro.pjl.activity.fac.supershop.EpcModel2Activity;
import com.belretro.pjl.activity.fac.supershop.EpcModel3Activity;
import com.belretro.pjl.activity.fac.supershop.EpcModel4Activity;
import com.belretro.pjl.activity.fac.supershop.SuperSearchActivity;
import com.belretro.pjl.adapter.FacSuperBrandAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SuperBrand;
import com.belretro.pjl.databinding.FragmentSuperEpcBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.OffsetLinearLayoutManager;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.FloatingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EpcSuperFragment extends BaseFragment<FragmentSuperEpcBinding> {

    private String title;
    private String shopId;
    /**
     * Carries the caller's settings. Its L0 value picks the screen a brand tap opens, and the
     * whole map is passed on to that screen and to search.
     */
    private HashMap<String,Object> paramMap;
    private FacSuperBrandAdapter brandAdapter;
    private FloatingItemDecoration floatingDecoration;
    /**
     * This is the adapter data: one list per initial letter, in the order each letter first
     * appears in the response.
     */
    private List<List<SuperBrand>> groupedBrands = new ArrayList<>();
    private Set<String> initials = new LinkedHashSet<>();
    /**
     * Maps a group position to its letter for the floating headers, e.g. {0:"B", 1:"A"}.
     */
    private Map<Integer, String> letterIndexes = new HashMap<>();

    // 创建一个新的 Fragment 实例并传递参数
    public static EpcSuperFragment newInstance(String shopId,String title, HashMap<String,Object> map) {
        // The values go into the arguments Bundle rather than into fields, so Android hands them
        // back to initView when it recreates the fragment.
        EpcSuperFragment fragment = new EpcSuperFragment();
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        args.putString("title", title);
        args.putSerializable("map",map);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

        // Without arguments, as when the plain constructor is used, shopId, title and paramMap
        // stay null. Loading then sends a null shop id, and no brand tap leads anywhere.
        if (getArguments() != null) {
            shopId = getArguments().getString("shop_id");
            title = getArguments().getString("title");
            paramMap = (HashMap<String, Object>) getArguments().getSerializable("map");// 获取传递的参数
        }

        // 设置 RecyclerView 的布局管理器
        binding.recyclerView.setLayoutManager(new OffsetLinearLayoutManager(App.getAppContext()));
        brandAdapter = new FacSuperBrandAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(brandAdapter);

        // 设置悬浮标题装饰器
        floatingDecoration = new FloatingItemDecoration(App.getAppContext(),
                ContextCompat.getColor(App.getAppContext(), R.color.gray_f5),
                1, 1);
        // The header height is 30 dp converted to pixels for this screen, e.g. 60 px at a density
        // of 2.
        floatingDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        binding.recyclerView.addItemDecoration(floatingDecoration);


        // 设置品牌点击监听器
        brandAdapter.setClickListener(new FacSuperBrandAdapter.BrandClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked adapter's item at this position is read as a single brand.
                SuperBrand item = (SuperBrand) adapter.getData().get(position);
                Intent intent = new Intent();
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", title);
                map.put("map",paramMap);
                // The same two-entry list, a fixed all-brands label followed by this brand's name,
                // is stored under both const.list and strList.
                List<String> strList = new ArrayList<>();
                strList.add("所有品牌");
                strList.add(item.getBrand_name());
                map.put("const.list",strList);
                map.put("strList",strList);
                Map<String, Object> dataMap = new HashMap<>();
                // The data for the next screen is level L0, this shop and the tapped brand's id.
                dataMap.put("level", "L0");
                dataMap.put("shopid", shopId);
                dataMap.put("brand_id", item.getBrand_id());
                // Cast to HashMap so the extra is stored as a Serializable. EpcModel1Activity reads it
                // as this extra; the other levels' screens read "data" in the map, and the title as an extra.
                intent.putExtra("data", (HashMap) dataMap);
                map.put("data", dataMap);
                intent.putExtra("title", title);
                List<String> type_list = new ArrayList<>();
                type_list.add("all");
                map.put("type_list",type_list);
                IntentMapUtils.putMapInIntent(intent, map);
                // Each accepted L0 value opens one screen: mod3 opens EpcModel4Activity and
                // cctrandrive opens EpcModel3Activity. The checks are separate ifs on a single
                // string, so at most one of them matches.
                if (paramMap!=null&&paramMap.containsKey("L0")){
                    String level = (String) paramMap.get("L0");
                    if (TextUtils.equals(level,"mod1")){
                        intent.setClass(getActivity(), EpcModel1Activity.class);
                    }
                    if (TextUtils.equals(level,"mod2")){
                        intent.setClass(getActivity(), EpcModel2Activity.class);
                    }
                    if (TextUtils.equals(level,"mod3")){
                        intent.setClass(getActivity(), EpcModel4Activity.class);
                    }
                    if (TextUtils.equals(level,"cctrandrive")){
                        intent.setClass(getActivity(), EpcModel3Activity.class);
                    }
                    if (TextUtils.equals(level,"engine")){
                        intent.setClass(getActivity(), EpcEngineActivity.class);
                    }
                    if (TextUtils.equals(level,"drive")){
                        intent.setClass(getActivity(), EpcDriveActivity.class);
                    }
                    if (TextUtils.equals(level,"cc")){
                        intent.setClass(getActivity(), EpcCCActivity.class);
                    }
                }
                // A null map, a missing L0 entry or an unknown value leaves the intent without a
                // target, so the tap does nothing.
                if (intent.getComponent() == null) {
                    return;
                }
                startActivity(intent);


            }
        });
        // 设置侧边栏点击监听器
        binding.sideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String letter) {
                // 根据选中的字母滚动到对应的项
                if (binding.recyclerView.getAdapter() == null || ((FacSuperBrandAdapter) binding.recyclerView.getAdapter()).getData() == null) {
                    return;
                }
                // Scans the groups in order and stops at the first group whose first brand's
                // initial starts with the chosen letter. With groups B then A and the letter A,
                // this gives 1. If nothing matches, position stays 0 and the list jumps to the
                // top.
                int position = 0;
                for (int i = 0; i < ((FacSuperBrandAdapter) binding.recyclerView.getAdapter()).getData().size(); i++) {
                    List<SuperBrand> superBrands = (List<SuperBrand>) ((FacSuperBrandAdapter) binding.recyclerView.getAdapter()).getData().get(i);
                    // Groups are created only when a brand is added to them, so a group has a
                    // first entry. Null groups and blank initials are skipped.
                    if (superBrands == null || superBrands.get(0) == null) {
                        continue;
                    }
                    SuperBrand superBrand = superBrands.get(0);
                    String brand_initial = superBrand.getBrand_initial();
                    if (brand_initial == null || brand_initial.length() <= 0) {
                        continue;
                    }
                    if (TextUtils.equals(brand_initial.substring(0, 1), letter)) {
                        position = i;
                        break;
                    }
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                // An offset of 0 puts the found group at the top edge of the list, not just
                // somewhere in view.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        loadBrands();

        binding.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }


    // 加载品牌数据
    private void loadBrands() {
        // Shows the progress indicator, then asks the server for this shop's brands. The
        // observer's callbacks run handleBrandResponse on success or onFail on failure.
        showProgress();  // 显示加载进度
        Map<String, Object> params = new HashMap<>();
        params.put("shopid", shopId);
        RemoteServer.get().getSuperBrand(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean>(this) {
                    @Override
                    public void onSuccess(Bean o) {
                        handleBrandResponse(o);
                    }

                    @Override
                    public boolean onFail() {
                        // Shows a retry hint, then returns whatever the base observer's onFail
                        // returns.
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }

                    // A null response, or one with no brands, shows the empty view and a toast and
                    // leaves the side bar and the adapter's list untouched.
                    public void handleBrandResponse(Bean<List<SuperBrand>> response) {
                        if (response == null) {
                            brandAdapter.setEmptyView(createEmptyListViewWithHint(""));
                            showToast("获取到的数据为空");
                            return;
                        }

                        // If every brand has a blank initial, the result is an empty list rather
                        // than null, so the side bar gets no letters and the adapter gets an empty
                        // list.
                        List<Map.Entry<String, List<SuperBrand>>> list = groupBrands(response.getData());
                        if (list == null) {
                            brandAdapter.setEmptyView(createEmptyListViewWithHint(""));
                            showToast("获取到的数据为空");
                            return;
                        }

                        List<String> keyList = new ArrayList<>(initials);
                        Collections.sort(keyList, (o1, o2) -> compareInitials(o1,o2));


                        // The letters come from initials in first-seen order, the same order as
                        // groupedBrands, so letter i labels group i.
                        String[] keyArray = initials.toArray(new String[0]);
                        for (int i = 0; i < keyArray.length; i++) {
                            letterIndexes.put(i, keyArray[i]);
                        }
                        binding.sideBar.setLetters(keyArray);
                        binding.sideBar.setVisibility(View.VISIBLE);
                        // 重新设置键
                        floatingDecoration.setKeys(letterIndexes);
                        brandAdapter.setNewData(groupedBrands);
                        // Because the empty view is set after the data, it shows only when the new
                        // data is empty, as in the all-blank-initials case.
                        brandAdapter.setEmptyView(createEmptyListViewWithHint(""));
                    }

                    // 辅助方法：比较首字母
                    private int compareInitials(String o1, String o2) {
                        // Compares only the first characters by their char values; for example, B
                        // minus A gives 1, so A sorts first.
                        return o1.charAt(0) - o2.charAt(0);
                    }
                });
    }

    /**
     * Groups brands by the first character of brand_initial into groupedBrands and records each
     * letter in initials. Each call starts from fresh collections, so calling this again does not
     * append to the earlier groups, and the list that the adapter shows is left as it is until it
     * gets the new one. Returns null for null or empty input, and the caller only checks the result
     * for null.
     */
    private List<Map.Entry<String, List<SuperBrand>>> groupBrands(List<SuperBrand> body) {
        //处理分组
        groupedBrands = new ArrayList<>();
        initials = new LinkedHashSet<>();
        letterIndexes = new HashMap<>();
        if (body == null || body.size() <= 0) {
            return null;
        }

        // Initials B, A, B give the groups [[b1, b3], [a]] and the initials {B, A}. A brand with a
        // null or empty initial is left out of every group.
        Map<String, List<SuperBrand>> map = new HashMap<>();
        for (SuperBrand superBrand : body) {
            if (!TextUtils.isEmpty(superBrand.getBrand_initial())) {
                String key = superBrand.getBrand_initial().substring(0, 1);
                List<SuperBrand> superBrands = map.get(key);
                if (superBrands == null) {
                    superBrands = new ArrayList<>();
                    map.put(key, superBrands);
                    groupedBrands.add(superBrands);
                }
                superBrands.add(superBrand);
                initials.add(key);
            }
        }
        // The returned entries come from a HashMap, so their order need not match the group order.
        List<Map.Entry<String, List<SuperBrand>>> list = new ArrayList<Map.Entry<String, List<SuperBrand>>>(map.entrySet());

        return list;
    }


    private void openSearch() {
        //跳转SuperSearchActivity
        Intent intent = new Intent();
        intent.setClass(getActivity(), SuperSearchActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("shopid",shopId);
        // keyword is whatever text the search view holds at the moment it is tapped.
        String charSequence = binding.searchView.getText().toString();
        map.put("keyword",charSequence);
        map.put("map",paramMap);

        IntentMapUtils.putMapInIntent(intent,map);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_super_epc;
    }

}
