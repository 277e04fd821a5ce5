/*
 * Shows VIN search results as one name line per row, greyed when the item's click flag is set.
 * Items with a model id take the model name and an optional year; the rest build the name from
 * make or brand, model names and year.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinSearch;

import java.util.List;

public class VinOrderAdapter extends BaseQuickAdapter<VinSearch, BaseViewHolder> {

    public VinOrderAdapter(@Nullable List<VinSearch> data) {
        super(R.layout.item_work_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VinSearch item) {
        bindSearchItem(holder, item);
    }

    protected void bindSearchItem(BaseViewHolder holder, VinSearch item) {
        // A non-empty model id selects the model-based name; otherwise the brand and model fields
        // are joined.
        if (!TextUtils.isEmpty(item.getMod_id())) {
            bindModelItem(holder, item);
        } else {
            StringBuilder sbYear = new StringBuilder();
            if (!TextUtils.isEmpty(item.getVin_year())) {
                sbYear.append(item.getVin_year());
            }
            // make_show_brand "1" picks the brand name, and any other value the make name.
            String brand = TextUtils.equals(item.getMake_show_brand(), "1") ? item.getBrand_name() : item.getMake_name();
            // Lighter gray_a2 marks items whose click flag is set and gray_2d the rest; both
            // branches set a color so a reused row never keeps the previous item's color.
            if (item.isClick()) {  // 点击
                holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
            } else {
                holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
            }
            holder.setText(R.id.name, brand + " " + item.getMod2_name() + " " + item.getMod3_name() + " " + sbYear);
        }
    }

    private void bindModelItem(BaseViewHolder holder, VinSearch item) {
        if (item.isClick()) {  // 点击
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
        }
        // Model name "X" with year "Y" shows "X Y"; with no year only "X" is shown, with no
        // trailing space.
        if (!TextUtils.isEmpty(item.getSma_year())) {
            holder.setText(R.id.name, item.getMod_name() + " " + item.getSma_year());
        } else {
            holder.setText(R.id.name, item.getMod_name());
        }
    }

}
