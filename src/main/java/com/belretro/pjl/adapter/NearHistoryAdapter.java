/*
 * Shows each history string as one tappable text row of the item_near_history layout.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

/**
 *  Near history adapter
 */
public class NearHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public NearHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_near_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistory(helper, item);
    }

    /**
     * The history view is registered as a clickable child, so taps reach the caller's item child
     * click listener with the row position.
     */
    protected void bindHistory(BaseViewHolder holder, String history){
        holder.setText(R.id.history, history);
        holder.addOnClickListener(R.id.history);
    }
}
