/*
 * Shows past search strings as text chips in item_text_circle, and a click on the text itself is
 * forwarded to the host as a child click.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_text_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistory(helper,item);
    }

    protected void bindHistory(BaseViewHolder holder, String item){
        holder.setText(R.id.text,item);
        holder.addOnClickListener(R.id.text);
    }
}
