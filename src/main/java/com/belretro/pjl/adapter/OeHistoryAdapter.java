/*
 * Shows each String item in R.id.text and registers that view so taps reach the adapter's
 * item-child click listener.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

public class OeHistoryAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings, or this cast throws.
        String text = (String) item;
        bindText(helper, text);
    }

    protected void bindText(BaseViewHolder holder, String text) {
        holder.setText(R.id.text, text);
        holder.addOnClickListener(R.id.text);
    }

    /**
     * Passes 0 as the layout id, so no layout is supplied here.
     */
    protected OeHistoryAdapter() {
        super(0);
    }
}
