/*
 * Formats ModelSearch results into two-line rows of item_two_txt. The first line gives make,
 * series and model with a year range, and the second lists whichever technical specs are present.
 * The background view is registered for child clicks so the host handles taps.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelSearch;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

/**
 * 搜索页车型搜索
 *
 */
public class ModelSearchAdapter extends BaseQuickAdapter<ModelSearch, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ModelSearch item) {
        bindSearch(helper, item);
    }

    public ModelSearchAdapter(@Nullable List<ModelSearch> data) {
        super(R.layout.item_two_txt, data);
    }

    protected void bindSearch(BaseViewHolder helper, ModelSearch item) {

        StringBuilder sb = new StringBuilder();
        // An end year of "0" leaves the range open, e.g. start 2015 gives "2015 - "; otherwise
        // start 2015 and end 2018 give "2015 - 2018".
        if ("0".equals(item.getMod3_end_year())) {
            sb.append(item.getMod3_start_year());
            sb.append(" - ");
        } else {
            sb.append(item.getMod3_start_year());
            sb.append(" - ");
            sb.append(item.getMod3_end_year());
        }
        helper.setText(R.id.txt1, item.getMake_name() + " " + item.getMod2_name() + " "
                + item.getMod3_name() + " " + sb);

        // Each spec that is present adds its text and one trailing space, e.g. engine "X1", kw
        // "100" and cc "1600" give "X1 100kw 1600cc ".
        StringBuilder sb1 = new StringBuilder();
        if (!TextUtils.isEmpty(item.getMod3_engine())) {
            sb1.append(item.getMod3_engine() + " ");
        }

        if (!TextUtils.isEmpty(item.getMod3_kw())) {
            sb1.append(item.getMod3_kw() + "kw ");
        }

        // Displacement is skipped when it is empty or parses to 0, so "0" never shows as "0cc".
        if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseFloat(item.getMod3_cc()) != 0) {
            sb1.append(item.getMod3_cc() + "cc ");
        }

        if (!TextUtils.isEmpty(item.getMod3_transmission())) {
            sb1.append(item.getMod3_transmission() + " ");
        }

        if (!TextUtils.isEmpty(item.getMod3_fuel())) {
            sb1.append(item.getMod3_fuel() + " ");
        }
        helper.setText(R.id.txt2, sb1.toString());
        helper.addOnClickListener(R.id.background);
    }
}
