/*
 * Shows a vertical list of part items passed in through the fragment arguments and, on a
 * child-view click, opens the part classification screen for that item. newInstance writes the
 * list under "const.list" and initView reads the same key back. A click needs the item's rule text
 * to contain "item_page". The handler then fills a map of extras with type "pjd", the product id,
 * an optional OE number and an optional shop id.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.adapter.EpcShopCyjAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.ModelCyjPjdItem;
import com.belretro.pjl.databinding.FragmentShopEpcCyjBinding;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcShopCyjFragment extends BaseFragment<FragmentShopEpcCyjBinding> {


    public static EpcShopCyjFragment newInstance(ArrayList<ModelCyjPjdItem> list) {
        EpcShopCyjFragment fragment = new EpcShopCyjFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("const.list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_epc_cyj;
    }

    @Override
    protected void initView() {
        List<ModelCyjPjdItem> list = new ArrayList<>();
        // The instanceof check also rejects a missing key, since null is not an instance of List,
        // so the adapter always gets a list.
        if (getArguments() != null && getArguments().getSerializable("const.list") instanceof List) {
            list = (ArrayList<ModelCyjPjdItem>) getArguments().getSerializable("const.list");
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        EpcShopCyjAdapter adapter = new EpcShopCyjAdapter(list);
        binding.recyclerView.setAdapter(adapter);
        // With an empty list the adapter shows this hint view instead of rows.
        adapter.setEmptyView(createEmptyListViewWithHint("EPC_10011"));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(adapter, position);
            }
        });
    }

    private void handleItemClick(BaseQuickAdapter adapter, int position) {
        ModelCyjPjdItem item = (ModelCyjPjdItem) adapter.getData().get(position);
        // Items whose rule lacks "item_page" get the no-permission toast below instead of
        // navigation.
        if (item.getRule().contains("item_page")) {
            // Marks the item as clicked on the adapter's own data object before leaving the
            // screen.
            item.setClick(true);
            Intent intent = new Intent(getActivity(), CarPartClassifyActivity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "pjd");
            map.put("proId", item.getPro_id());


            try {
                List<ModelCyjPjdItem.NumBean> mNums = null;
                if (item.getNum()!=null && item.getNum().size() > 0) {
                    // Serialising the nums and parsing them back with a TypeToken yields a list
                    // typed as NumBean, whatever element type getNum holds.
                    String json = GsonUtils.toJson(item.getNum());
                    if(!TextUtils.isEmpty(json)){
                        mNums = new Gson().fromJson(json, new TypeToken<List<ModelCyjPjdItem.NumBean>>() {
                        }.getType());
                    }

                    if (mNums != null && mNums.size() > 0) {
                        // prefer the OE number, otherwise fall back to the first entry
                        for (ModelCyjPjdItem.NumBean bean : mNums) {
                            if (bean != null) {
                                // Factory matching ignores case: for entries (factory "X", display
                                // "A1") and (factory "oe", display "B2"), oe becomes "B2" and the
                                // loop stops.
                                if ("OE".equalsIgnoreCase(bean.getFactory())) {
                                    map.put("oe", bean.getDisplay());
                                    break;
                                }
                            }

                        }
                        // Fallback when no OE entry matched or its display was null: with only
                        // ("X", "A1"), oe becomes "A1"; an empty first display leaves oe unset.
                        if (map.get("oe") == null && mNums.get(0) != null && !TextUtils.isEmpty(mNums.get(0).getDisplay())) {
                            map.put("oe", mNums.get(0).getDisplay());
                        }
                    }
                }
            } catch (Exception e) {

            }


            // shopId is added only when the item has a non-empty shop id, so otherwise the target
            // gets no such key.
            if (!TextUtils.isEmpty(item.getPro_shop_id())) {
                map.put("shopId", item.getPro_shop_id());
            }
            IntentMapUtils.putMapInIntent(intent, map);
            startActivity(intent);
        } else {
            showToast("非常抱歉，您无权限访问此页面！");
        }
    }
}
