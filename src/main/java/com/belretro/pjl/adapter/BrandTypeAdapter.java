/*
 * Renders BrandType entries with the same two-line text as the factory-type list, but in the
 * item_brand_type layout: names plus year range, then the available engine specs. Taps on the
 * background reach the host as child clicks.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandType;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

public class BrandTypeAdapter extends BaseQuickAdapter<BrandType, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BrandType item) {
        bindType(helper, item);
    }

    public BrandTypeAdapter(@Nullable List<BrandType> data) {
        super(R.layout.item_brand_type, data);
    }

    protected void bindType(BaseViewHolder helper, BrandType item) {

        StringBuilder builder = new StringBuilder();
        // Only the exact string "0" marks an open-ended range. For start S the text ends in "S -
        // "; otherwise it is "S - E".
        if ("0".equals(item.getMod3_end_year())) {
            builder.append(DateUtils.truncateToFour(item.getMod3_start_year(), "yyyy"));
            builder.append(" - ");

        } else {
            String startDateStr = DateUtils.truncateToFour(item.getMod3_start_year(), "yyyy");
            String endDateStr = DateUtils.truncateToFour(item.getMod3_end_year(), "yyyy");
            builder.append(startDateStr);
            builder.append(" - ");
            builder.append(endDateStr);
        }

        helper.setText(R.id.txt1, item.getMod2_name() + " " + item.getMod3_name() + " " + builder);

        // Empty or null engine and kw are skipped. kw gets a "kw" suffix, so "110" becomes "110kw
        // ". cc is added with "cc" only when it is also nonempty and parses to a nonzero value.
        StringBuilder builder2 = new StringBuilder();
        if (!TextUtils.isEmpty(item.getMod3_engine())) {
            builder2.append(item.getMod3_engine() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod3_kw())) {
            builder2.append(item.getMod3_kw() + "kw ");
        }
        if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseFloat(item.getMod3_cc()) != 0) {
            builder2.append(item.getMod3_cc() + "cc ");
        }
        helper.setText(R.id.txt2, builder2.toString());
        helper.addOnClickListener(R.id.background);
    }
}
