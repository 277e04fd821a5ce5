/*
 * Binds each PriceResult as one HTML-coloured line in original_factory: the quality label in dark
 * grey, then the price in red. The constructor passes layout id 0 and no data.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PriceResult;

/**
 * 求购界面报价适配器
 */
public class PurchaseTextAdapter extends BaseQuickAdapter{


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertResult(helper, (PriceResult) item);
    }

    protected void convertResult(BaseViewHolder helper, PriceResult item) {
        StringBuilder s = new StringBuilder();
        s.append("<font color='#333333'>"+ item.getQuality() +": </font>");
        // Quality 原厂 with price 120 reads 原厂: ¥120; a null or empty price shows 无报价 in its place.
        if (!TextUtils.isEmpty(item.getPrice())){
            s.append("<font color='#e7181e'>¥" + item.getPrice() + "</font>");
            helper.setText(R.id.original_factory, Html.fromHtml(s.toString()));
        }else{
            s.append("<font color='#e7181e'>无报价: </font>");
            helper.setText(R.id.original_factory, Html.fromHtml(s.toString()));
        }
    }

    protected PurchaseTextAdapter() {
        super(0);
    }

}
