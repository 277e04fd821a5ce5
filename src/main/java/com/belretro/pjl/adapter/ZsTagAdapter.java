/*
 * Binds a list of strings to a recycler list, one row per string, each inflated from item_zs_tag
 * with the string put into its zs_tag text view.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

/**
 * The brand-investment page's tags, one label each.
 */
public class ZsTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ZsTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_zs_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.zs_tag, item);
    }
}
