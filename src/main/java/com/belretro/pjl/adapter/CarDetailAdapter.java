/*
 * Routes each model entry to bindDetail, which binds nothing here. The protected constructor
 * passes layout id 0, which leaves both the layout and the binding to code that extends this
 * class.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.pjl.bean.BandModel2;

/**
 * 车型详情适配器
 */

public class CarDetailAdapter extends BaseQuickAdapter<BandModel2.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BandModel2.DataBean item) {
        bindDetail(helper, item);

    }

    protected void bindDetail(BaseViewHolder helper, BandModel2.DataBean item) {

    }

    protected CarDetailAdapter() {
        super(0);
    }
}
