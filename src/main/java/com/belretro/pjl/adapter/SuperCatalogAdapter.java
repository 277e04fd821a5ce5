/*
 * Renders one row per map entry: the key becomes the row title, and the entry's list of BrandSuper
 * items fills a vertical list nested inside the row. Each bind builds the nested list from
 * scratch.
 */
package com.belretro.pjl.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.view.MyLinearLayoutManager;

import java.util.List;
import java.util.Map;

/**
 * Each row is one map entry; the key is shown as the row title and the value in a nested list.
 */
public class SuperCatalogAdapter extends BaseQuickAdapter<Map.Entry<String,List<BrandSuper>>, BaseViewHolder> {

    protected SuperCatalogAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map.Entry<String, List<BrandSuper>> item) {
        convertCatalog(helper, item);
    }

    protected void convertCatalog(BaseViewHolder helper, Map.Entry<String, List<BrandSuper>> item) {
        helper.setText(R.id.title, item.getKey());
        RecyclerView recyclerView = helper.getView(R.id.recycleview);
        // A new nested adapter and layout manager are made on every bind. A recycled row therefore
        // never keeps the list of the entry it showed before.
        FacBrandAdapter isUseFacAdapter = new FacBrandAdapter(item.getValue());
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        recyclerView.setAdapter(isUseFacAdapter);
    }
}
