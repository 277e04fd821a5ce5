/*
 * Outer list where each row is itself a list of brands, drawn as a wrapping flexbox grid of text
 * chips by a nested BrandTextAdapter. Child clicks on the chips are relayed to one
 * SiteClickListener held by this adapter.
 */
package com.belretro.pjl.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.FacBrand;

import java.util.List;

public class FacSiteAdapter extends BaseQuickAdapter {

    /**
     * Read when a click happens rather than at bind time, so it may be set or replaced after rows
     * are bound; while it is null, chip clicks are ignored.
     */
    private SiteClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindBrands(holder, (List<FacBrand>) o);
    }

    public FacSiteAdapter(@Nullable List data) {
        super(R.layout.item_fac_site, data);
    }

    protected void bindBrands(BaseViewHolder holder, List<FacBrand> list) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP));
        BrandTextAdapter adapter = new BrandTextAdapter(list);
        recyclerView.setAdapter(adapter);
        // The adapter and position passed on belong to the inner chip list. The receiver must
        // index into that row's brand list, not into this adapter's data.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null)
                    clickListener.onChildClick(adapter, view, position);
            }
        });
    }


    public interface SiteClickListener {

        void onChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setClickListener(SiteClickListener listener) {
        this.clickListener = listener;
    }
}
