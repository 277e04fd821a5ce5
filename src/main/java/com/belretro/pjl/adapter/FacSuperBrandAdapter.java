/*
 * Same nested pattern for super brands. Each outer item is a list of SuperBrand shown as wrapped
 * flexbox chips via SuperBrandTextAdapter, and chip child clicks are passed on to one
 * BrandClickListener.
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
import com.belretro.pjl.bean.SuperBrand;

import java.util.List;

public class FacSuperBrandAdapter extends BaseQuickAdapter {

    private BrandClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindBrands(holder, (List<SuperBrand>) o);
    }

    public FacSuperBrandAdapter(@Nullable List data) {
        super(R.layout.item_fac_super_brand, data);
    }

    protected void bindBrands(BaseViewHolder holder, List<SuperBrand> list) {
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous row's chips.
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP));
        SuperBrandTextAdapter adapter = new SuperBrandTextAdapter(list);
        recyclerView.setAdapter(adapter);
        // The position and adapter forwarded are the inner chip adapter's. The listener field is
        // checked on each click, so a null listener simply drops the click.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null)
                    clickListener.onChildClick(adapter, view, position);
            }
        });
    }


    public void setClickListener(BrandClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for chip clicks; the inner adapter it receives is the one to use for looking up the
     * tapped SuperBrand.
     */
    public interface BrandClickListener{
        void onChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
