/*
 * Binds each growth-value history record into a list row, showing its description and its change
 * amount with a sign.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.GrowthHistory;

import java.util.List;

/**
 * 成长值每天的数据
 */
public class GrowthDayAdapter extends BaseQuickAdapter<GrowthHistory, BaseViewHolder> {

    public GrowthDayAdapter(@Nullable List<GrowthHistory> data) {
        super(R.layout.item_growth_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthHistory item) {
        bindHistory(helper, item);
    }

    protected void bindHistory(BaseViewHolder helper, GrowthHistory item) {
        helper.setText(R.id.qiandao, item.getUg_des());
        try {
            // The parse only decides whether to add a plus sign; the raw string is what gets
            // shown. For example "5" shows as "+5", "0" as "+0" and "-3" stays "-3". Text that
            // cannot be parsed as an int, such as "5.5" or null, falls into the catch and is shown
            // unchanged.
            int sourceScore = Integer.valueOf(item.getUg_change());
            if (sourceScore >= 0) {
                helper.setText(R.id.qiandaoScore, "+" + item.getUg_change());
            } else {
                helper.setText(R.id.qiandaoScore, item.getUg_change());
            }
        } catch (Exception e) {
            helper.setText(R.id.qiandaoScore, item.getUg_change());
        }
    }
}
