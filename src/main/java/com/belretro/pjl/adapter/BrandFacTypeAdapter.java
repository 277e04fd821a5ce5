/*
 * Binds BrandType rows as two text lines: first the mod2 and mod3 names with the mod3 year range,
 * then whichever of engine, power and displacement are present. The background is registered for
 * child clicks.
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

public class BrandFacTypeAdapter extends BaseQuickAdapter<BrandType, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BrandType item) {
        bindType(helper, item);
    }

    public BrandFacTypeAdapter(@Nullable List<BrandType> data) {
        super(R.layout.item_brand_fac_type, data);
    }

    protected void bindType(BaseViewHolder helper, BrandType item) {

        StringBuilder builder = new StringBuilder();
        // End year "0" leaves the range open as "start - ". Any other value, null included, gives
        // "start - end", with both years formatted through DateUtils.truncateToFour and pattern
        // yyyy.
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

        // Each present part is followed by a space, so engine "1.6L", kw "85" and cc "0" give
        // "1.6L 85kw ". cc is left out when it is empty or when CommonUtils.parseFloat gives 0.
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
