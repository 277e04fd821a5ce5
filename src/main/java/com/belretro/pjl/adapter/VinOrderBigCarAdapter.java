/*
 * Shows large-vehicle search results in the same item_work_list row layout as VinOrderAdapter,
 * with just the model name, greyed when the item's click flag is set. convert goes through
 * bindBigCarItem to the private bindCarName, so a subclass can replace bindBigCarItem but not the
 * name binding itself.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinSearchBigCar;

import java.util.List;

public class VinOrderBigCarAdapter extends BaseQuickAdapter<VinSearchBigCar, BaseViewHolder> {

    public VinOrderBigCarAdapter(@Nullable List<VinSearchBigCar> data) {
        super(R.layout.item_work_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VinSearchBigCar item) {
        bindBigCarItem(holder, item);
    }

    protected void bindBigCarItem(BaseViewHolder holder, VinSearchBigCar item) {
        bindCarName(holder, item);
    }

    private void bindCarName(BaseViewHolder holder, VinSearchBigCar item) {
        // Both branches set a color, so a reused row is reset for the new item.
        if (item.isClick()) {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
        }
        holder.setText(R.id.name, item.getMod_name());
    }
}
