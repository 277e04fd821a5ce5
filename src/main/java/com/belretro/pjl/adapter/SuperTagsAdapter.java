/*
 * Shows each string from the list as-is in a single tag text view. No click targets are
 * registered, so taps reach only the adapter's plain item click listener, if one is set.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class SuperTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SuperTagsAdapter(@Nullable List<String> data) {
        super(R.layout.item_super_tags, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertTag(helper, item);
    }

    protected void convertTag(BaseViewHolder helper, String item) {
        helper.setText(R.id.super_tag_name, item);
    }
}
