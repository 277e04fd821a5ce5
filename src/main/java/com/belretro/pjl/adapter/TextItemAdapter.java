package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PriceTable;

import java.util.List;

public class TextItemAdapter extends BaseQuickAdapter<PriceTable,BaseViewHolder> {

    /**
     * Holds the HTML of the row bound just before this one, used to compare consecutive rows.
     */
    private String lastText;

    public TextItemAdapter(@Nullable List<PriceTable> data) {
        super(R.layout.item_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceTable item) {
        bindPrice(helper, item);
    }

    protected void bindPrice(BaseViewHolder helper, PriceTable item) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color='#000000'>" + item.getPri_brand() + " </font>");
        if (!TextUtils.isEmpty(item.getPri_name())) {
            sb.append("<font color='#000000'>" + item.getPri_name() + " </font>");
        }
        sb.append("<font color='#000000'>" + item.getPer_name() + ": </font>");
        // The price is red with a ¥ sign; the date label and the date are grey.
        sb.append("<font color='#e7181e'>¥ " + item.getPer_money() + " </font>");
        sb.append("<font color='#999999' size='16px'>价格日期 </font>");
        sb.append("<font color='#999999' size='16px'>" + item.getPer_date() + "</font>");
        // A row identical to the previously bound one passes false for tv_price. lastText follows
        // bind order, which matches list order only while scrolling forward.
        if (!TextUtils.equals(lastText, sb.toString())) {
            helper.setText(R.id.tv_price, Html.fromHtml(sb.toString()));
            helper.setGone(R.id.tv_price, true);
        } else {
            helper.setGone(R.id.tv_price, false);
        }
        lastText = sb.toString();
    }
}
