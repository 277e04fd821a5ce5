/*
 * Binds commission orders placed through invitations into rows showing the order number, optional
 * placing, payment and closing times, the title, the amounts and a settlement status.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShareOrder;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

/**
 * 佣金-邀请所下的订单
 */
public class InvitationOrderAdapter extends BaseQuickAdapter<ShareOrder, BaseViewHolder> {

    public InvitationOrderAdapter(@Nullable List<ShareOrder> data) {
        super(R.layout.item_invitation_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareOrder item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, ShareOrder item) {
        helper.setText(R.id.order_number, "订单号：" + item.getUvl_id());
        StringBuilder timeBuilder = new StringBuilder();
        // Each timestamp is taken as seconds and multiplied by 1000 for the millisecond formatter,
        // so "1600000000" becomes 1600000000000. Empty text, or a value whose parsed result is 0
        // or less, skips that line.
        if (!TextUtils.isEmpty(item.getUvl_btime()) && CommonUtils.parseLong(item.getUvl_btime()) > 0) {
            timeBuilder.append("下单：" + DateUtils.formatDateTime(CommonUtils.parseLong(item.getUvl_btime()) * 1000));
        }
        if (!TextUtils.isEmpty(item.getUvl_pay_time()) && CommonUtils.parseLong(item.getUvl_pay_time()) > 0) {
            // The payment and closing lines carry their own leading newline. If the placing time
            // was skipped, the text therefore starts with a line break.
            timeBuilder.append("\n支付：" + DateUtils.formatDateTime(CommonUtils.parseLong(item.getUvl_pay_time()) * 1000));
        }
        if (!TextUtils.isEmpty(item.getUvl_close_time()) && CommonUtils.parseLong(item.getUvl_close_time()) > 0) {
            timeBuilder.append("\n关闭：" + DateUtils.formatDateTime(CommonUtils.parseLong(item.getUvl_close_time()) * 1000));
        }
        // The time view is shown only when at least one of the three times passed its check.
        if (TextUtils.isEmpty(timeBuilder.toString())) {
            helper.setGone(R.id.order_time, false);
        } else {
            helper.setGone(R.id.order_time, true);
            helper.setText(R.id.order_time, timeBuilder.toString());
        }
        helper.setText(R.id.order_text, item.getSor_title());
        helper.setText(R.id.order_money, "订单金额：" + item.getUvl_paymoney() + "元" + "   佣金: " + item.getSor_selftc_money() + "元");
        // Status "ok" means settled and "wait" means unsettled. Any other value, including null,
        // hides the status text and shows the third icon.
        if (TextUtils.equals(item.getStatus(), "ok")) {
            helper.setGone(R.id.order_status, true);
            helper.setText(R.id.order_status, "（已结算）");
            helper.setTextColor(R.id.order_status, Color.parseColor("#26B861"));
            helper.setImageResource(R.id.image_status, R.mipmap.icon_invitation_pay);
        } else if (TextUtils.equals(item.getStatus(), "wait")) {
            helper.setGone(R.id.order_status, true);
            helper.setText(R.id.order_status, "（未结算）");
            helper.setTextColor(R.id.order_status, ContextCompat.getColor(mContext, R.color.red));
            helper.setImageResource(R.id.image_status, R.mipmap.icon_invitation_unpay);
        } else {
            helper.setGone(R.id.order_status, false);
            helper.setImageResource(R.id.image_status, R.mipmap.icon_invitation_unless);
        }
    }
}
