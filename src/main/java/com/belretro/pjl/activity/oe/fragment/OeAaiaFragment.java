/*
 * Shows up to three sections of part-number search results in one RecyclerView and opens the part
 * classification screen when a row is tapped. newInstance packs the three lists and the OE string
 * into the arguments. initView reads them back, and buildItems flattens them into items, putting a
 * synthetic title row before each non-empty section. setupAdapter hands that single list to
 * OeAaiaAdapter, and taps come back through the adapter's child click listener to handleItemClick,
 * which reads the row from the adapter's data and uses its rule list to choose between navigating
 * and showing a toast.
 */
package com.belretro.pjl.activity.oe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.adapter.OeAaiaAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.NumberSearch;
import com.belretro.pjl.databinding.FragmentOeSearchBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OeAaiaFragment extends BaseFragment<FragmentOeSearchBinding> {

    /**
     * Section sources read from the arguments; any of them may be null or empty, and then that
     * section and its title are left out.
     */
    private List<NumberSearch> ypItems = null;
    private List<NumberSearch> oeAasaItems = null;//OE AASA
    private List<NumberSearch> superItems = null;
    /**
     * Flattened list the adapter displays; it is created in initView before buildItems runs,
     * because buildItems only appends to it.
     */
    private List<NumberSearch> items;
    private OeAaiaAdapter adapter;
    private String oe;

    /**
     * The lists go in as Serializable values so the fragment can be recreated from its arguments;
     * these key strings must match the ones read in initView.
     */
    public static OeAaiaFragment newInstance(ArrayList<NumberSearch> ypList, ArrayList<NumberSearch> superList,
                                             ArrayList<NumberSearch> oeAasaList, String oe) {
        OeAaiaFragment fragment = new OeAaiaFragment();
        Bundle args = new Bundle();
        args.putSerializable("ypList", ypList);
        args.putSerializable("superList", superList);
        args.putSerializable("oeAasaList", oeAasaList);
        args.putString("oe", oe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oe_search;
    }

    @Override
    protected void initView() {
        // 获取参数
        if (getArguments() != null) {
            ypItems = (List<NumberSearch>) getArguments().getSerializable("ypList");
            superItems = (List<NumberSearch>) getArguments().getSerializable("superList");
            oeAasaItems = (List<NumberSearch>) getArguments().getSerializable("oeAasaList");
            oe = (String) getArguments().get("oe");
        }

        // 构建数据列表
        items = new ArrayList<>();

        // The order of the three blocks in buildItems fixes the on-screen order: yp first, then
        // super, then OE AASA.
        buildItems();

        // 初始化Adapter
        setupAdapter();
    }

    /**
     * 构建数据列表
     *
     */
    private void buildItems() {
        // 添加yp数据
        if (ypItems != null && ypItems.size() > 0) {
            // 添加yp标题
            NumberSearch ypTitle = new NumberSearch();
            // Title rows are empty NumberSearch objects told apart only by item_type: 4, 5 and 6
            // head the sections whose rows get 1, 2 and 3.
            ypTitle.setItem_type(4);
            items.add(ypTitle);

            // 添加yp数据项
            for (NumberSearch numberSearch : ypItems) {
                // Nested num entries get the same type number as their parent row, so a yp row and
                // all its children carry 1.
                if (numberSearch.getNum() != null && numberSearch.getNum().size() > 0) {
                    for (NumberSearch.NumBean numBean : numberSearch.getNum()) {
                        numBean.setItemType(1);
                    }
                }
                numberSearch.setItem_type(1);
                items.add(numberSearch);
            }
        }

        // 添加super数据
        if (superItems != null && superItems.size() > 0) {
            // 添加super标题
            NumberSearch superTitle = new NumberSearch();
            superTitle.setItem_type(5);
            items.add(superTitle);

            // 添加super数据项
            for (NumberSearch numberSearch : superItems) {
                numberSearch.setItem_type(2);
                if (numberSearch.getNum() != null && numberSearch.getNum().size() > 0) {
                    for (NumberSearch.NumBean numBean : numberSearch.getNum()) {
                        numBean.setItemType(2);
                    }
                }
                items.add(numberSearch);
            }
        }

        // 添加OEAASA数据
        if (oeAasaItems != null && oeAasaItems.size() > 0) {
            // 添加OE AASA标题
            NumberSearch oeAasaTitle = new NumberSearch();
            oeAasaTitle.setItem_type(6);
            items.add(oeAasaTitle);

            // 添加OE AASA数据项
            for (NumberSearch numberSearch : oeAasaItems) {
                numberSearch.setItem_type(3);
                if (numberSearch.getNum() != null && numberSearch.getNum().size() > 0) {
                    for (NumberSearch.NumBean numBean : numberSearch.getNum()) {
                        numBean.setItemType(3);
                    }
                }
                items.add(numberSearch);
            }
        }

    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        // The adapter receives this same list instance, so it sees the item_type values that
        // buildItems set.
        adapter = new OeAaiaAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // 设置子条目点击监听
        adapter.setChildClickListener(new OeAaiaAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
                handleItemClick(adapter, view, childPosition);
            }
        });
    }

    /**
     * 处理条目点击事件
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
        // childPosition indexes the adapter's whole data list, title rows included; with a yp
        // title followed by two yp rows, position 1 is the first yp row.
        NumberSearch search = (NumberSearch) adapter.getData().get(childPosition);
        // With no rule list the page opens without the engine flag; with a rule list, only one
        // containing item_page opens it, with engine set to true, and any other list shows a
        // no-permission toast.
        if(search.getRule()!=null){
            if(search.getRule().contains("item_page")){
                Map<String, Object> params = new HashMap<>();
                // The ids become strings through concatenation before they go into the map.
                params.put("etkId", "" + search.getEtk_id());
                params.put("grp2Id", "" + search.getGrp2_id());
                Intent intent = new Intent(getActivity(), CarPartClassifyActivity.class);
                params.put("type", search.getType());
                params.put("proId", search.getPro_id());
                params.put("engine", true);
                // shopId is added only when the row has a non-empty pro_shop_id, so the receiving
                // screen may find no such key.
                if (!TextUtils.isEmpty(search.getPro_shop_id())) {
                    params.put("shopId", search.getPro_shop_id());
                }
                params.put("oe", oe);
                // The row is marked clicked and its position is notified, so it is rebound before
                // the new screen starts.
                search.setClick(true);
                adapter.notifyItemChanged(childPosition);
                IntentMapUtils.putMapInIntent(intent, params);
                startActivity(intent);
            }else{
                showToast("非常抱歉，您无权限访问此页面！");
            }
        }else{
            Map<String, Object> params = new HashMap<>();
            params.put("etkId", "" + search.getEtk_id());
            params.put("grp2Id", "" + search.getGrp2_id());
            Intent intent = new Intent(getActivity(), CarPartClassifyActivity.class);
            params.put("type", search.getType());
            params.put("proId", search.getPro_id());
            if (!TextUtils.isEmpty(search.getPro_shop_id())) {
                params.put("shopId", search.getPro_shop_id());
            }
            params.put("oe", oe);
            search.setClick(true);
            adapter.notifyItemChanged(childPosition);
            IntentMapUtils.putMapInIntent(intent, params);
            startActivity(intent);
        }

    }

}
