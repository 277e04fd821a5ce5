/*
 * Binds quote lines, each showing the part name, a price taken from tempString and a count. The
 * protected constructor passes layout id 0, leaving the row layout to extending code.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OfferList;

/**
 * 配件适配器
 */

public class CarPartAdapter extends BaseQuickAdapter<OfferList.DataBean.ProArrBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OfferList.DataBean.ProArrBean item) {
        bindPart(helper, item);

    }

    protected void bindPart(BaseViewHolder helper, OfferList.DataBean.ProArrBean item) {
        helper.setText(R.id.name, item.getPup_name());
        // An empty or null tempString clears the price explicitly, so a recycled row never shows
        // an earlier price.
        if (TextUtils.isEmpty(item.getTempString())) {
            helper.setText(R.id.price, "");
        } else {
            helper.setText(R.id.price, item.getTempString());
        }

        helper.setText(R.id.count, item.getPup_count() + "");

    }

    protected CarPartAdapter() {
        super(0);
    }
}
