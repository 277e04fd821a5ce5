/*
 * Shows one FacBrand per row as a single text label chosen from the make and brand names. The
 * label is registered as a child-click target, so the host receives taps through the base adapter.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.FacBrand;

import java.util.List;

public class BrandTextAdapter extends BaseQuickAdapter<FacBrand, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, FacBrand item) {
        bindBrand(helper, item);
    }

    public BrandTextAdapter(@Nullable List<FacBrand> data) {
        super(R.layout.item_brand_text, data);
    }

    protected void bindBrand(BaseViewHolder helper, FacBrand item) {
        // The brand name is used only when both make names are empty. Otherwise getMake_name_cn is
        // shown, or getMake_name when getMake_name_cn is empty.
        if (TextUtils.isEmpty(item.getMake_name())
                && TextUtils.isEmpty(item.getMake_name_cn())) {
            helper.setText(R.id.tv_brand, item.getBrand_name());
        } else {
            // TextUtils.isEmpty treats null like an empty string, so a null getMake_name_cn also
            // falls back to getMake_name.
            helper.setText(R.id.tv_brand, TextUtils.isEmpty(item.getMake_name_cn())
                    ? item.getMake_name() : item.getMake_name_cn());
        }
        helper.addOnClickListener(R.id.tv_brand);

    }
}
