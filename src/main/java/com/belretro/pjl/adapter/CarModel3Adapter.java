/*
 * Lists sub-models as two text lines. The first joins the model names with a year range; the
 * second strings together the non-empty engine, power, displacement, transmission and fuel fields.
 * isClick switches the first line's color, the row background is a child-click target, and
 * setImageResId can swap the row icon.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BandModel3;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class CarModel3Adapter extends BaseQuickAdapter<BandModel3.DataBean, BaseViewHolder> {
    private int imageResId;

    public CarModel3Adapter(@Nullable List<BandModel3.DataBean> data) {
        super(R.layout.item_two_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BandModel3.DataBean item) {
        bindModel(helper, item);

    }

    protected void bindModel(BaseViewHolder helper, BandModel3.DataBean item) {
        StringBuilder builder = new StringBuilder();
        // An end year of "0" marks an open range. A start of 2015 with end "0" prints "2015 -",
        // while end "2019" prints "2015 - 2019".
        if ("0".equals(item.getMod3_end_year())) {
            builder.append(item.getMod3_start_year());
            builder.append(" -");
        } else {
            builder.append(item.getMod3_start_year());
            builder.append(" - ");
            builder.append(item.getMod3_end_year());
        }
        helper.setText(R.id.txt1, item.getMod2_name() + " " + item.getMod3_name() + " " + builder);

        StringBuilder builder01 = new StringBuilder();
        if (!TextUtils.isEmpty(item.getMod3_engine()))
            builder01.append(item.getMod3_engine() + " ");

        if (!TextUtils.isEmpty(item.getMod3_kw()))
            builder01.append(item.getMod3_kw() + "");

        // Displacement is skipped when it is blank or when CommonUtils.parseFloat returns 0 for
        // it.
        if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseFloat(item.getMod3_cc()) != 0) {
            builder01.append(item.getMod3_cc() + "");
        }

        if (!TextUtils.isEmpty(item.getMod3_transmission()))
            builder01.append(item.getMod3_transmission() + " ");

        if (!TextUtils.isEmpty(item.getMod3_fuel()))

            builder01.append(item.getMod3_fuel() + " ");

        helper.setText(R.id.txt2, builder01.toString());
        // Clicked rows draw both lines in gray_a2. Otherwise only the first line switches to
        // gray_2d, and the second stays gray_a2.
        if (item.isClick()) {
            helper.setTextColor(R.id.txt1, mContext.getResources().getColor(R.color.gray_a2));
            helper.setTextColor(R.id.txt2, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            helper.setTextColor(R.id.txt1, mContext.getResources().getColor(R.color.gray_2d));
            helper.setTextColor(R.id.txt2, mContext.getResources().getColor(R.color.gray_a2));
        }
        helper.addOnClickListener(R.id.background);

        // 0 means no override: the row keeps the image it already shows, whether from the layout
        // or from an earlier bind.
        if (imageResId != 0) {
            helper.setImageResource(R.id.imageView10, imageResId);
        }
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
