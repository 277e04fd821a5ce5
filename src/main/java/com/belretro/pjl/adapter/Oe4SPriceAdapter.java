/*
 * Shows 4S-store part prices, one coloured HTML text line per PriceTable, built by buildHtml.
 * bindPrice builds the markup for both the current item and the item before it, and hides the row
 * when the two are equal.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PriceTable;

import java.util.List;

/**
 * description: 4S店配件报价
 */
public class Oe4SPriceAdapter extends BaseQuickAdapter<PriceTable, BaseViewHolder> {

    public Oe4SPriceAdapter(@Nullable List<PriceTable> data) {
        super(R.layout.item_oe_4s_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceTable item) {
        bindPrice(helper, item);
    }

    protected void bindPrice(BaseViewHolder helper, PriceTable item) {
        String html = buildHtml(item);
        // An entry whose markup equals the item just before it in the list is hidden instead of
        // showing the text.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Index 0 or below is always shown; only the item right before is compared, so equal
        // entries separated by a different one are both shown.
        if (index <= 0 || !TextUtils.equals(buildHtml(getData().get(index - 1)), html)) {
            helper.setText(R.id.tv_price,Html.fromHtml(html));
            helper.setGone(R.id.tv_price,true);
        } else {
            helper.setGone(R.id.tv_price,false);
        }
    }

    /**
     * Joins the brand, the optional part name, a name followed by a colon, the price in red after
     * ¥, and then a gray date label with the date; equal fields give equal strings, which the
     * duplicate check relies on.
     */
    private String buildHtml(PriceTable item) {
        StringBuilder builder = new StringBuilder();
        builder.append("<font color='#000000'>" + item.getPri_brand() + " </font>");
        if (!TextUtils.isEmpty(item.getPri_name())) {
            builder.append("<font color='#000000'>" + item.getPri_name() + " </font>");
        }
        builder.append("<font color='#000000'>" +
                item.getPer_name() + ": </font>");
        builder.append("<font color='#e7181e'>¥ " + item.getPer_money() + " </font>");
        builder.append("<font color='#999999' size='16px'>价格日期 </font>");
        builder.append("<font color='#999999' size='16px'>" +
                item.getPer_date() + "</font>");
        return builder.toString();
    }
}
