/*
 * Lists VinDataParams entries as rows pairing a name with its type in item_vin_detail; convert
 * forwards to bindDetailItem so a subclass can override the binding, and no click views are
 * registered.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinDataParams;

import java.util.List;

public class VinDetailAdapter extends BaseQuickAdapter<VinDataParams, BaseViewHolder> {

    public VinDetailAdapter(@Nullable List<VinDataParams> data) {
        super(R.layout.item_vin_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VinDataParams item) {
        bindDetailItem(holder, item);
    }

    protected void bindDetailItem(BaseViewHolder holder, VinDataParams item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.type, item.getType());
    }
}
