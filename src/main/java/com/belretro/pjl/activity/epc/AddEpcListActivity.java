/*
 * Shows every brand grouped under its initial letter, lets the user search by name, jump by
 * letter, follow or unfollow a brand, and open a brand's first catalog level. initData wires up
 * the views and asks BrandRepository for all brands. When they arrive, the brands the caller
 * passed in as followed are flagged, then grouped by groupByInitial and handed to refreshList,
 * which also feeds the letter side bar. Search regroups a filtered subset of the same Band
 * objects, so follow flags set on them carry across filtering. Follow and unfollow send a request
 * and, on success, change the flag of the clicked Band and redraw only its row.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.slidebar.SideBar;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.AddEpcListAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.databinding.ActivityAddEpcListBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BrandRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AddEpcListActivity extends BaseActivity<ActivityAddEpcListBinding> {

    private AddEpcListAdapter adapter;
    /**
     * Every group letter that groupByInitial has seen, in first-seen order; refreshList sorts a
     * copy for the side bar. Filtered regrouping also adds to it, and nothing removes entries.
     */
    private Set<String> initials = new LinkedHashSet<>();
    /**
     * Full brand list from BrandRepository; it stays null until the load callback runs, so typing
     * a search before then changes nothing.
     */
    private List<Band> bandList;
    /**
     * Brands already followed, read from the intent map; it stays null when the intent carries no
     * map.
     */
    private ArrayList<EpcHead> headList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_epc_list;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The "const.list" entry carries the brands the caller already follows. markFollowedBrands uses
        // it to set follow flags before the first render.
        Map<String, Object> mapFromIntent = IntentMapUtils.getMapFromIntent(getIntent());
        if (mapFromIntent != null) {
            headList = (ArrayList<EpcHead>) mapFromIntent.get("const.list");
        }
        // Starts empty; rows arrive later through setNewData as grouped entries of a letter and
        // its bands.
        adapter = new AddEpcListAdapter(new ArrayList<Band>());
        adapter.setEmptyView(createEmptyListView("EPC_1001"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnChildClickListener(new AddEpcListAdapter.ChildClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked view decides the action: both attention views toggle following, and
                // the background opens the brand.
                Band band = (Band) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.view_attention:
                    case R.id.attention:
                        // "1" marks a followed brand; any other value, including null, is treated
                        // as not followed and leads to a follow request.
                        if (TextUtils.equals(band.getIsfollow(), "1")) {
                            unfollowBrand(adapter, (Band) adapter.getData().get(position), position);
                        } else {
                            followBrand(adapter, (Band) adapter.getData().get(position), position);
                        }
                        break;
                    case R.id.background:
                        Intent intent = new Intent(AddEpcListActivity.this, EpcType1Activity.class);
                        Map<String, Object> data = new HashMap<>();
                        data.put("type", "car");
                        data.put("level", "1");
                        data.put("brandId", band.getBrand_id());
                        IntentMapUtils.putMapInIntent(intent, data);
                        // Header labels for the next screen: a fixed first label, then the chosen
                        // brand's name.
                        ArrayList<String> headDataList = new ArrayList<>();
                        headDataList.add("所有品牌");
                        headDataList.add(band.getBrand_name());
                        intent.putExtra("const.list", headDataList);
                        startActivity(intent);
                        break;
                }
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (binding.recyclerView.getAdapter() != null) {
                    // Only the first character of the chosen letter is used; the adapter returns
                    // -1 when no group starts with it, and then the list does not move.
                    int position = ((AddEpcListAdapter) binding.recyclerView.getAdapter()).findPositionByInitial(s.charAt(0));
                    if (position != -1) {
                        // 如果找到了对应的首字母
                        LinearLayoutManager llm = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                        // Offset 0 puts the group's first row at the top of the visible list.
                        llm.scrollToPositionWithOffset(position, 0);
                    }
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        binding.searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering waits until the brands have loaded.
                if (bandList != null && bandList.size() > 0) {
                    if (s != null && !TextUtils.isEmpty(s.toString())) {
                        // The adapter receives the key as well, before its data is replaced.
                        adapter.setFilterKey(s.toString());
                        List<Band> listFlilter = new ArrayList<>();
                        for (Band band : bandList) {
                            // Matching is a case-insensitive substring test on the brand name, and
                            // brands with no name never match. For example, the key "ab" matches
                            // the name "Cab".
                            if (!TextUtils.isEmpty(band.getBrand_name()) && band.getBrand_name().toLowerCase()
                                    .contains(s.toString().toLowerCase())) {
                                listFlilter.add(band);
                            }
                        }
                        adapter.setNewData(groupByInitial(listFlilter));
                    } else {
                        adapter.setFilterKey("");
                        // An empty key regroups the full list.
                        adapter.setNewData(groupByInitial(bandList));
                    }
                }
            }
        });
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonUtils.hideKeyboard(binding.searchKeyword);
                // Returning false leaves the touch to the list so it still scrolls; the listener
                // only closes the keyboard.
                return false;
            }
        });

        BrandRepository.getInstance().loadAllBrands(this, new BrandRepository.OnBrandsLoadedListener() {
            @Override
            public void onBrandsLoaded(List<Band> list) {
                bandList = list;
                // 标记已关注的品牌
                markFollowedBrands();
                // Flags are set before grouping so the first render already shows followed brands.
                refreshList(groupByInitial(bandList));
            }
        });
    }

    // 将传入的关注列表中的品牌标记为已关注
    private void markFollowedBrands() {
        // Only ever sets flags to "1"; a brand missing from headList keeps the flag it was loaded
        // with. Nothing happens if either list is null or empty.
        if (headList != null && headList.size() > 0) {
            if (bandList != null && bandList.size() > 0) {
                for (Band band : bandList) {
                    for (EpcHead head : headList) {
                        if (TextUtils.equals(band.getBrand_id(), head.getBrand_id())) {
                            // 已经关注了
                            band.setIsfollow("1");
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the (letter, bands) entries the adapter renders, ordered by letter through the
     * TreeMap. The letter is the first character of brand_initial, or of brand_code when
     * brand_initial is empty, and a band with both empty is left out. For example, an empty
     * brand_initial with brand_code "XY1" puts the band under "X". Each letter found is also added
     * to initials.
     */
    private List<Map.Entry<String, List<Band>>> groupByInitial(List<Band> bandList) {
        // Plain String order, so letters sort by character value and upper- and lower-case letters
        // form separate groups.
        Map<String, List<Band>> result = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareStrings(o1, o2);
            }

            public int compareStrings(String str1, String str2) {
                return str1.compareTo(str2);
            }
        });

        // 按首字母分组
        for (Band band : bandList) {
            String tmpInitial = "";
            if (TextUtils.isEmpty(band.getBrand_initial())) {
                tmpInitial = band.getBrand_code();
            } else {
                tmpInitial = band.getBrand_initial();
            }
            if (!TextUtils.isEmpty(tmpInitial)) {
                String initial = tmpInitial.substring(0, 1);
                List<Band> group = result.get(initial);
                if (group == null) {
                    group = new ArrayList<>();
                    result.put(initial, group);
                }
                group.add(band);
                // 在每组内部，按照品牌首字母进行排序
                Collections.sort(group, (s1, s2) -> compareByInitial(s1, s2));
                initials.add(initial);
            }
        }
        // Entries come out in the TreeMap's key order.
        return new ArrayList<>(result.entrySet());
    }

    /**
     * Orders bands by their full brand_initial string. If either is empty the pair counts as
     * equal, so under the stable sort those bands keep their insertion order relative to each
     * other.
     */
    private static int compareByInitial(Band band1, Band band2) {
        if (TextUtils.isEmpty(band1.getBrand_initial()) || TextUtils.isEmpty(band2.getBrand_initial())) {
            return 0;
        }
        String initial1 = band1.getBrand_initial();
        String initial2 = band2.getBrand_initial();
        return initial1.compareTo(initial2);
    }

    /**
     * Compares only the first character. Initials here come from substring(0, 1) of non-empty
     * strings, so charAt(0) always has a character to read. For example, "B" against "A" gives 1.
     */
    private static int compareFirstChar(String str1, String str2) {
        char char1 = str1.charAt(0);
        char char2 = str2.charAt(0);
        return char1 - char2;
    }

    /**
     * Side bar letters and list rows are set together here. This runs only after the initial load,
     * so search regrouping never changes the side bar.
     */
    private void refreshList(List<Map.Entry<String, List<Band>>> entryList) {
        List<String> initialList = new ArrayList<>(this.initials); // 将Set转换为List
        Collections.sort(initialList, (s1, s2) -> compareFirstChar(s1, s2));
        String[] initials = initialList.toArray(new String[0]);        // 可以将分组的字母传给SideBar
        binding.hintSideBar.setLetters(initials);
        binding.hintSideBar.setVisibility(View.VISIBLE);
        adapter.setNewData(entryList);
    }

    /**
     * Sends the brand id as brand_ids. On success it sets the band's flag to "1" and redraws the
     * row at the position captured at click time; on failure only a toast is shown and the flag
     * stays as it was.
     */
    private void followBrand(BaseQuickAdapter adapter, Band band, int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("brand_ids", band.getBrand_id());
        RemoteServer.get().addMyFollow(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((Bean<Object>) o);
                    }

                    public void handleSuccess(Bean<Object> bean) {
                        showToast2("关注成功");
                        band.setIsfollow("1");
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("关注失败");
                        return super.onFail();
                    }
                });
    }

    /**
     * Mirrors followBrand, except that on success the flag becomes "0".
     */
    private void unfollowBrand(BaseQuickAdapter adapter, Band band, int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("brand_ids", band.getBrand_id());
        RemoteServer.get().delMyFollow(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((Bean<Object>) o);
                    }

                    public void handleSuccess(Bean<Object> bean) {
                        band.setIsfollow("0");
                        adapter.notifyItemChanged(position);
                        showToast2("取消关注成功");
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("取消关注失败");
                        return super.onFail();
                    }
                });
    }
}
