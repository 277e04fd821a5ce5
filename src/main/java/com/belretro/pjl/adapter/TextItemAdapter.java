/*
 * Lists PriceTable entries as one HTML line each: brand, optional name, price label, the amount in
 * red with "¥", and the price date in grey. Each row compares its markup with the previous data
 * item's markup, and a row that repeats the previous entry is hidden.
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

public class TextItemAdapter extends BaseQuickAdapter<PriceTable,BaseViewHolder> {

    public TextItemAdapter(@Nullable List<PriceTable> data) {
        super(R.layout.item_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceTable item) {
        bindPrice(helper, item);
    }

    protected void bindPrice(BaseViewHolder helper, PriceTable item) {
        String html = buildHtml(item);
        // A row identical to the one just before it in the list passes false for tv_price.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        // An index of 0 or less has nothing before it and is always shown. For data A, A, B the
        // rows show A, hide the second A and show B. Only the entry directly before is compared,
        // so A, B, A shows all three.
        if (index <= 0 || !TextUtils.equals(buildHtml(getData().get(index - 1)), html)) {
            helper.setText(R.id.tv_price, Html.fromHtml(html));
            helper.setGone(R.id.tv_price, true);
        } else {
            helper.setGone(R.id.tv_price, false);
        }
    }

    /**
     * Only pri_name is left out when empty. The other fields are concatenated as they are, so a
     * null getter gives the text "null" in the line.
     */
    private String buildHtml(PriceTable item) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color='#000000'>" + item.getPri_brand() + " </font>");
        if (!TextUtils.isEmpty(item.getPri_name())) {
            sb.append("<font color='#000000'>" + item.getPri_name() + " </font>");
        }
        sb.append("<font color='#000000'>" + item.getPer_name() + ": </font>");
        sb.append("<font color='#e7181e'>¥ " + item.getPer_money() + " </font>");
        sb.append("<font color='#999999' size='16px'>价格日期 </font>");
        sb.append("<font color='#999999' size='16px'>" + item.getPer_date() + "</font>");
        return sb.toString();
    }
}
