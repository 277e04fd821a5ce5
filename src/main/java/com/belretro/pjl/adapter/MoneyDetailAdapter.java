/*
 * Binds MoneyDetail records into item_money_detail rows that show a description, an amount, a
 * formatted time and an income or expense badge. convert passes each item to bindDetail, which
 * resets the time and shows or hides the badge per item, so recycled rows show nothing stale.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MoneyDetail;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

/**
 * 交易明细
 *
 */
public class MoneyDetailAdapter extends BaseQuickAdapter<MoneyDetail, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, MoneyDetail item) {
        bindDetail(helper, item);
    }

    public MoneyDetailAdapter(@Nullable List<MoneyDetail> data) {
        super(R.layout.item_money_detail, data);
    }

    protected void bindDetail(BaseViewHolder helper, MoneyDetail item) {
        helper.setText(R.id.name, item.getMon_des());
        helper.setText(R.id.money, item.getMon_money());

        // mon_atime holds seconds. Appending "000" turns it into milliseconds, e.g. "1600000000"
        // becomes 1600000000000. Values over 10 characters are skipped. Non-numeric text throws
        // inside the try and leaves the time blank.
        helper.setText(R.id.mon_atime, "");
        if (!TextUtils.isEmpty(item.getMon_atime()) && item.getMon_atime().length() <= 10) {
            try {
                helper.setText(R.id.mon_atime, DateUtils.formatDateTimeChinese(Long.parseLong(item.getMon_atime() + "000")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // mon_tyle "1" shows the 支出 badge on shape_0d_16 and "0" shows 收入 on the red shape; any
        // other value, including null or empty, sets the badge gone.
        if (!TextUtils.isEmpty(item.getMon_tyle()) && TextUtils.equals(item.getMon_tyle(), "1")) {
            helper.setText(R.id.money_status, "支出");
            helper.setGone(R.id.money_status, true);
            helper.setBackgroundRes(R.id.money_status, R.drawable.shape_0d_16);

        } else if (!TextUtils.isEmpty(item.getMon_tyle()) && TextUtils.equals(item.getMon_tyle(), "0")) {
            helper.setText(R.id.money_status, "收入");
            helper.setGone(R.id.money_status, true);
            helper.setBackgroundRes(R.id.money_status, R.drawable.shape_red_16);  //红色

        } else {
            helper.setGone(R.id.money_status, false);
        }
    }
}
