/*
 * Lists vehicles found by VIN search, with a title of make, two model names and year, and a detail
 * line built from engine attributes. Each attribute is added with its unit or a trailing space
 * only when present. Rows whose isClick flag is set get a lighter title color.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class OrderVinSearchAdapter extends BaseQuickAdapter<VinSearch, BaseViewHolder> {
    public OrderVinSearchAdapter(@Nullable List<VinSearch> data) {
        super(R.layout.item_order_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VinSearch item) {
        bindVinSearch(helper, item);
    }

    protected void bindVinSearch(BaseViewHolder helper, VinSearch vinSearch) {
        // Concatenation with "" turns the year into text for the title line.
        String filmDate = "" + vinSearch.getVin_year();
        helper.setText(R.id.name, vinSearch.getMake_name() + " "+  vinSearch.getMod2_name() + " "+ vinSearch.getMod3_name() + " " + filmDate);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(vinSearch.getMod3_engine())) {
            builder.append(vinSearch.getMod3_engine()).append(" ");
        }
        if (!TextUtils.isEmpty(vinSearch.getMod3_kw())) {
            builder.append(vinSearch.getMod3_kw()).append("kw ");
        }
        // Displacement is skipped when it is empty or when CommonUtils.parseFloat yields 0 for it.
        // For example, engine "EA888", kw "162" and cc "1984" build "EA888 162kw 1984cc ".
        if (!TextUtils.isEmpty(vinSearch.getMod3_cc()) && (CommonUtils.parseFloat(vinSearch.getMod3_cc()) != 0)) {
            builder.append(vinSearch.getMod3_cc()).append("cc ");
        }
        if (!TextUtils.isEmpty(vinSearch.getMod3_transmission())) {
            builder.append(vinSearch.getMod3_transmission()).append(" ");
        }
        if (!TextUtils.isEmpty(vinSearch.getMod3_fuel())) {
            builder.append(vinSearch.getMod3_fuel()).append(" ");
        }
        // The text keeps a trailing space and is empty when no attribute is present.
        helper.setText(R.id.detail, builder.toString());
        if (vinSearch.isClick()) {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
        }
    }
}
