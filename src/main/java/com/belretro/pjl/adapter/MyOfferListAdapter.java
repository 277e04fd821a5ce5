/*
 * Declares an adapter over plain Objects whose convert binds nothing; its only constructor is
 * protected and passes layout id 0.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的报价
 *
 */
public class MyOfferListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }

    protected MyOfferListAdapter() {
        super(0);
    }
}
