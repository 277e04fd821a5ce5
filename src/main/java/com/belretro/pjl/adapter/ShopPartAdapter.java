/*
 * Lists plain sale-type strings, one per row, using each as the row's name. It registers a click
 * on the row container, so the host's child-click listener receives taps and can find the string
 * by position.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class ShopPartAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopPartAdapter(@Nullable List<String> data) {
        super(R.layout.item_sale_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        bindSaleType(helper, item);
    }

    protected void bindSaleType(final BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
        helper.addOnClickListener(R.id.sale_type_contain);
    }
}
