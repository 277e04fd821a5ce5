/*
 * Binds each String item into the show_index text view and registers that view for child clicks,
 * so taps arrive through the adapter's item-child-click listener.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

public class ShowIndexAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(String) item);
    }

    protected void bindItem(BaseViewHolder helper,String text){
        helper.setText(R.id.show_index,text);
        helper.addOnClickListener(R.id.show_index);
    }

    protected ShowIndexAdapter() {
        super(0);
    }

}
