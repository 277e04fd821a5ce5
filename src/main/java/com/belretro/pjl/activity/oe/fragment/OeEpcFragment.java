/*
 * Lists one set of part-number search results and opens the part classification screen for a
 * tapped row. newInstance stores the list and the OE string, and initView reads them back.
 * setupAdapter builds an OeNewSearchAdapter and wires both the adapter's own child click listener
 * and BaseQuickAdapter's item child click listener to the same handleItemClick. That handler uses
 * the row's pro_shop_id and rule list to choose between navigating and a no-permission toast.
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
import com.belretro.pjl.adapter.OeNewSearchAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.NumberSearch;
import com.belretro.pjl.databinding.FragmentOeSearchBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OeEpcFragment extends BaseFragment<FragmentOeSearchBinding> {

    private List<NumberSearch> searchList;
    private OeNewSearchAdapter adapter;
    private String oe;

    public static OeEpcFragment newInstance(ArrayList<NumberSearch> list, String oe) {
        OeEpcFragment fragment = new OeEpcFragment();
        Bundle args = new Bundle();
        args.putSerializable("const.list", list);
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
        if (getArguments() != null) {
            // If the key is missing, searchList stays null, and setupAdapter then uses an empty
            // list in its place.
            searchList = (List<NumberSearch>) getArguments().get("const.list");
            oe = (String) getArguments().get("oe");
        }
        setupAdapter(searchList, oe);
    }

    private void setupAdapter(List<NumberSearch> list, String oe) {
        // A null or empty list still gets an adapter, so the RecyclerView has an adapter to bind
        // and the listeners get registered.
        if (list != null && list.size() > 0) {
            adapter = new OeNewSearchAdapter(list);
        } else {
            adapter = new OeNewSearchAdapter(new ArrayList<NumberSearch>());

        }
        // Two listeners feed one handler, so a tap reported by either path launches the same
        // screen; oe is captured from this method's parameter.
        adapter.setChildClickListener(new OeNewSearchAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
                handleItemClick(adapter, view, childPosition, oe);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(adapter, view, position, oe);
            }
        });

        // The adapter and its listeners are created either way; they are attached to the
        // RecyclerView only when the binding and its view are present.
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position, String oe) {
        NumberSearch search = (NumberSearch) adapter.getData().get(position);
        // Rows without a shop id open the screen directly, without the engine flag; rows with one
        // must carry item_page in their rule list, which also sets engine to true.
        if (TextUtils.isEmpty(search.getPro_shop_id())) {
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
            // The row is flagged and rebound at its position before the new screen opens.
            search.setClick(true);
            adapter.notifyItemChanged(position);
            IntentMapUtils.putMapInIntent(intent, params);
            startActivity(intent);
        } else {
            for (String s : search.getRule()) {
            }
            if (search.getRule().contains("item_page")) {
                Map<String, Object> params = new HashMap<>();
                params.put("etkId", "" + search.getEtk_id());
                params.put("grp2Id", "" + search.getGrp2_id());
                Intent intent = new Intent(getActivity(), CarPartClassifyActivity.class);
                params.put("type", search.getType());
                params.put("proId", search.getPro_id());
                params.put("engine", true);
                if (!TextUtils.isEmpty(search.getPro_shop_id())) {
                    params.put("shopId", search.getPro_shop_id());
                }

                params.put("oe", oe);
                search.setClick(true);
                adapter.notifyItemChanged(position);
                IntentMapUtils.putMapInIntent(intent, params);
                startActivity(intent);
            } else {
                // Any other rule list ends here, with a no-permission toast and no navigation.
                showToast("非常抱歉，您无权限访问此页面！");
            }
        }
    }
}
