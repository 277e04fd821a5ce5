/*
 * Shows VinAnyInfo records as plain two-text rows, name and detail, in item_vin_any_info; convert
 * forwards each row to bindAnyInfoItem so a subclass can change the binding, and no click views
 * are registered.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinAnyInfo;

import java.util.List;

public class VinAnyInfoAdapter extends BaseQuickAdapter<VinAnyInfo, BaseViewHolder> {

    public VinAnyInfoAdapter(@Nullable List<VinAnyInfo> data) {
        super(R.layout.item_vin_any_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VinAnyInfo item) {
        bindAnyInfoItem(holder, item);
    }

    protected void bindAnyInfoItem(BaseViewHolder holder, VinAnyInfo item) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.detail, item.getDetail());
    }
}
