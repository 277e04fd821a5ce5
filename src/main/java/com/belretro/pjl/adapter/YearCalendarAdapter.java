/*
 * Shows a year as twelve month cells in item_year_calendar. Each YearDateBean month string from
 * "1" to "12" becomes a Chinese month name. A non-empty money value highlights the cell and shows
 * the amount, shortened by formatMoney to its plain decimal form.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.YearDateBean;

import java.math.BigDecimal;
import java.util.List;

public class YearCalendarAdapter extends BaseQuickAdapter<YearDateBean, BaseViewHolder> {

    public YearCalendarAdapter(@Nullable List<YearDateBean> data) {
        super(R.layout.item_year_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YearDateBean item) {
       bindMonth(holder,item);
    }

    protected void bindMonth(BaseViewHolder holder,YearDateBean item){
        // Months are matched by exact string, so a value such as "01" sets no label, and the cell
        // keeps whatever text it had before.
        if(item.getMonth().equals("1")){
            holder.setText(R.id.tv_date,"一月");
        }else if(item.getMonth().equals("2")){
            holder.setText(R.id.tv_date,"二月");
        }else if(item.getMonth().equals("3")){
            holder.setText(R.id.tv_date,"三月");
        }else if(item.getMonth().equals("4")){
            holder.setText(R.id.tv_date,"四月");
        }else if(item.getMonth().equals("5")){
            holder.setText(R.id.tv_date,"五月");
        }else if(item.getMonth().equals("6")){
            holder.setText(R.id.tv_date,"六月");
        }else if(item.getMonth().equals("7")){
            holder.setText(R.id.tv_date,"七月");
        }else if(item.getMonth().equals("8")){
            holder.setText(R.id.tv_date,"八月");
        }else if(item.getMonth().equals("9")){
            holder.setText(R.id.tv_date,"九月");
        }else if(item.getMonth().equals("10")){
            holder.setText(R.id.tv_date,"十月");
        }else if(item.getMonth().equals("11")){
            holder.setText(R.id.tv_date,"十一月");
        }else if(item.getMonth().equals("12")){
            holder.setText(R.id.tv_date,"十二月");
        }

        // Both branches set text, color, background and visibility, so a reused cell carries
        // nothing over from the previous month.
        if (!TextUtils.isEmpty(item.getMoney())) {
            holder.setText(R.id.tv_money, "￥" + formatMoney(item.getMoney()));
            holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.white));
            holder.setBackgroundRes(R.id.fl_item_container, R.drawable.shape_selectdate_bg1);
            holder.setGone(R.id.tv_money, true);
        } else {
            holder.setText(R.id.tv_money, "");
            holder.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.gray_22));
            holder.setBackgroundRes(R.id.fl_item_container, R.drawable.shape_selectdate_bg);
            holder.setGone(R.id.tv_money, false);
        }
    }


    /**
     * 使用BigDecimal去除末尾的零并转为纯数字字符串
     */
    public String formatMoney(String money) {
        // For example, "2500.00" gives "2500" and "0.50" gives "0.5". Non-numeric text throws
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }
}
