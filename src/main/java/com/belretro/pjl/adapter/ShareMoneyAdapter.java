/*
 * Binds one balance record per row: the description, the amount, a formatted timestamp and an
 * optional direction badge chosen from mon_tyle.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShareMoney;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

public class ShareMoneyAdapter extends BaseQuickAdapter {

    public ShareMoneyAdapter(@Nullable List data) {
        super(R.layout.item_share_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        fillMoneyItem(helper, (ShareMoney) entity);
    }

    protected void fillMoneyItem(BaseViewHolder helper, ShareMoney shareMoney) {
        helper.setText(R.id.name, shareMoney.getMon_des());
        helper.setText(R.id.money, shareMoney.getMon_money());

        // mon_atime is scaled by 1000 before formatting, e.g. 1600000000 becomes 1600000000000. An
        // empty or non-positive value skips this, and mon_atime is cleared.
        if (!TextUtils.isEmpty(shareMoney.getMon_atime()) && CommonUtils.parseLong(shareMoney.getMon_atime()) > 0) {
            helper.setText(R.id.mon_atime, DateUtils.formatDateTimeChinese(CommonUtils.parseLong(shareMoney.getMon_atime()) * 1000));
        } else {
            // Setting an empty string rather than skipping keeps a recycled row from showing the
            // previous record's time.
            helper.setText(R.id.mon_atime, "");
        }
        // A mon_tyle of "1" or "0" shows the badge, each with its own label and background. Null,
        // empty or any other value hides the badge with GONE, which also stops a recycled row from
        // showing a stale badge.
        if (!TextUtils.isEmpty(shareMoney.getMon_tyle()) && TextUtils.equals(shareMoney.getMon_tyle(), "1")) {
            helper.setText(R.id.money_status, "支出");
            helper.setGone(R.id.money_status, true);
            helper.setBackgroundRes(R.id.money_status, R.drawable.shape_0d_16);
        } else if (!TextUtils.isEmpty(shareMoney.getMon_tyle()) && TextUtils.equals(shareMoney.getMon_tyle(), "0")) {
            helper.setText(R.id.money_status, "收入");
            helper.setGone(R.id.money_status, true);
            helper.setBackgroundRes(R.id.money_status, R.drawable.shape_red_16);
        } else {
            helper.setGone(R.id.money_status, false);
        }
    }
}
