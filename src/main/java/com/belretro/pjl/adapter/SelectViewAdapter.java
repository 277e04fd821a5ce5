package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;

/**
 * Shows each item's brand name in tv_name. Items are cast to Band, so any other type throws
 * ClassCastException during binding. The constructor passes a zero layout id.
 */
public class SelectViewAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {
    protected SelectViewAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.tv_name,((Band)item).getBrand_name());
    }
}
