/*
 * Fills a calendar grid of DateBean cells in item_calendar. A day of 0 marks a padding cell, which
 * gets blank text and no background. Any other day shows its number, and a non-empty money value
 * switches the cell to the highlighted style with a yuan amount under the date. formatMoney turns
 * the stored amount into its shortest plain decimal.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.DateBean;

import java.math.BigDecimal;
import java.util.List;

public class WeekCalendarAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    public WeekCalendarAdapter(@Nullable List<DateBean> data) {
        super(R.layout.item_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DateBean item) {
        bindDay(holder, item);
    }

    protected void bindDay(BaseViewHolder holder, DateBean item) {
        // Zero is the padding marker, so a real date cell must carry a non-zero day.
        if (item.getDay() != 0) {
            holder.setText(R.id.tv_date, item.getDay() + "");
            if (!TextUtils.isEmpty(item.getMoney())) {
                holder.setText(R.id.tv_money, "￥" + formatMoney(item.getMoney()));
                holder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.white));
                holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.white));
                holder.setBackgroundRes(R.id.fl_item_container, R.drawable.shape_selectdate_bg1);
                // setGone(id, true) shows the amount; the else branch passes false to hide it.
                holder.setGone(R.id.tv_money, true);
            } else {
                holder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.gray_22));
                holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.gray_22));
                holder.setBackgroundRes(R.id.fl_item_container, R.drawable.shape_selectdate_bg);
                holder.setGone(R.id.tv_money, false);
            }
        } else {
            holder.setText(R.id.tv_date, "");
            holder.setText(R.id.tv_money, "");
            FrameLayout frameLayout = holder.getView(R.id.fl_item_container);
            // The background is cleared in code because a reused padding cell could otherwise keep
            // a highlighted shape.
            frameLayout.setBackground(null);

        }
    }

    /**
     * 使用BigDecimal去除末尾的零并转为纯数字字符串
     */
    public String formatMoney(String money) {
        // Non-numeric text makes the BigDecimal constructor throw NumberFormatException. For
        // example, "100.00" strips to 1E+2, which toPlainString turns into "100", and "12.50"
        // gives "12.5".
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }
}
