/*
 * Lists purchase-request parts with name, count and a two-color OE number line built from HTML.
 * The divider above the first row is hidden. The OE view is hidden when the part has no number,
 * and it reports taps as child clicks.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PurchaseInfo;

import java.util.List;

public class PartSummaryAdapter extends BaseQuickAdapter<PurchaseInfo.ItemsBean, BaseViewHolder> {
    public PartSummaryAdapter(@Nullable List<PurchaseInfo.ItemsBean> data) {
        super(R.layout.item_part_summary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseInfo.ItemsBean item) {
        bindSummary(helper, item);
    }

    protected void bindSummary(BaseViewHolder helper, PurchaseInfo.ItemsBean item) {
        // Only adapter position 0 loses the divider, so the line separates each later row from the
        // one above it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
        helper.setText(R.id.name, item.getPup_name());
        if (TextUtils.isEmpty(item.getPup_number())) {
            helper.setGone(R.id.oe_num, false);
        } else {
            helper.setGone(R.id.oe_num, true);
        }
        helper.setText(R.id.count, "数量：" + item.getPup_count());
        // The text is built even when the view is hidden; Html.fromHtml turns the font tags into
        // colored spans, with the label and the number in two different colors.
        String oenum = "<font color='#4896fb'>" + item.getPup_number() + " </font>";
        helper.setText(R.id.oe_num,
                Html.fromHtml("<font color='#666666'>OE号： </font>" + oenum));
        helper.addOnClickListener(R.id.oe_num);
    }
}
