/*
 * Shows each engine part as a row whose name text comes from getGa_des. It also registers the row
 * background for child clicks, so a host listening through the adapter's item-child listener can
 * react to taps.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.FacEnginePart;

import java.util.List;

public class FacEnginePartAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindPart(holder, (FacEnginePart) o);
    }

    public FacEnginePartAdapter(@Nullable List data) {
        super(R.layout.item_fac_engine, data);
    }

    protected void bindPart(BaseViewHolder holder, FacEnginePart part) {
        holder.setText(R.id.name, part.getGa_des());
        holder.addOnClickListener(R.id.background);
    }
}
