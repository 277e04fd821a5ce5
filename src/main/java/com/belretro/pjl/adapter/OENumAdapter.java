/*
 * Fills one row per NumberSearch.NumBean, with the factory on the left and the display value on
 * the right. The left label and the divider line are tinted according to the bean's item type.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.NumberSearch;

import java.util.List;

/**
 * description: oe号适配器
 */
public class OENumAdapter extends BaseQuickAdapter<NumberSearch.NumBean, BaseViewHolder> {

    public OENumAdapter(@Nullable List<NumberSearch.NumBean> data) {
        super(R.layout.item_oe_num, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NumberSearch.NumBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, NumberSearch.NumBean bean) {
        // The divider is hidden only on the row whose position equals the last data index, so the
        // list ends without a trailing line.
        if (getData() != null && helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.line,false);
        } else {
            helper.setGone(R.id.line,true);
        }

        helper.setText(R.id.tv_oe_left,bean.getFactory());
        helper.setText(R.id.tv_oe_right,bean.getDisplay());
        // Clicks on the contain view are reported to the adapter's item-child click callback.
        helper.addOnClickListener(R.id.contain);
        // Type 1 uses the red colour resource for the label, type 2 uses one fixed pair of colours
        // and every other type another pair; each branch sets both views, so recycled rows do not
        // keep old colours.
        if (bean.getItemType() == 1) {
            helper.setBackgroundRes(R.id.tv_oe_left, R.color.red);
            helper.setBackgroundColor(R.id.line, Color.parseColor("#f28c8f"));
        } else if (bean.getItemType() == 2) {
            helper.setBackgroundColor(R.id.line, Color.parseColor("#84C2FF"));
            helper.setBackgroundColor(R.id.tv_oe_left, Color.parseColor("#1E90FF"));
        } else {
            helper.setBackgroundColor(R.id.line, Color.parseColor("#a8d2ed"));
            helper.setBackgroundColor(R.id.tv_oe_left, Color.parseColor("#89B5D0"));
        }
    }
}
