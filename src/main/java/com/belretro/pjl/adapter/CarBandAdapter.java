/*
 * Binds nothing: convert is empty, and the protected constructor passes layout id 0 to the base
 * adapter.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CarBandAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }

    protected CarBandAdapter() {
        super(0);
    }
}
