/*
 * Binds one withdrawal record per row. It sets a status label and colour from mow_status, shows a
 * timestamp only when one is present, and builds a remark sentence from a fixed prefix, an
 * optional account nickname and the amount.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShareWithdrawals;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

import org.json.JSONObject;

public class ShareWithdrawalsAdapter extends BaseQuickAdapter {

    public ShareWithdrawalsAdapter(@Nullable List data) {
        super(R.layout.item_share_withdrawals, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        fillWithdrawalItem(helper, (ShareWithdrawals) entity);
    }

    protected void fillWithdrawalItem(BaseViewHolder helper, ShareWithdrawals shareWithdrawals) {
        //状态(-1已关闭，0待处理，1转账完成)
        if (TextUtils.equals(shareWithdrawals.getMow_status(), "0")) {
            helper.setText(R.id.status, "待处理");
            helper.setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.red));

        } else if (TextUtils.equals(shareWithdrawals.getMow_status(), "-1")) {
            helper.setText(R.id.status, "已关闭 ");
            helper.setTextColor(R.id.status, ContextCompat.getColor(mContext, R.color.red));

        } else if (TextUtils.equals(shareWithdrawals.getMow_status(), "1")) {
            helper.setText(R.id.status, "转账完成");
            helper.setTextColor(R.id.status, Color.parseColor("#26B861"));
        }
        // Any non-zero value passes, negatives included. The seconds value is multiplied by 1000
        // before formatting, and an absent time removes the view.
        if (!TextUtils.isEmpty(shareWithdrawals.getMow_atime()) && CommonUtils.parseLong(shareWithdrawals.getMow_atime()) != 0) {
            helper.setText(R.id.time, DateUtils.formatDateTime(CommonUtils.parseLong(shareWithdrawals.getMow_atime()) * 1000));
            helper.setGone(R.id.time, true);
        } else {
            helper.setGone(R.id.time, false);
        }
        StringBuilder mStringBuilder = new StringBuilder();
        mStringBuilder.append("余额提现到微信");
        // uac_weixin is parsed as a JSON object and its nickname is wrapped in full-width
        // brackets. A missing key gives an empty string from optString. A parse failure is only
        // logged, so the remark is still built, just without the nickname.
        if (shareWithdrawals.getMow_acc_data() != null && !TextUtils.isEmpty(shareWithdrawals.getMow_acc_data().getUac_weixin())) {
            try {
                JSONObject jsonObject = new JSONObject(shareWithdrawals.getMow_acc_data().getUac_weixin());
                mStringBuilder.append("（" + jsonObject.optString("nickname") + "）");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mStringBuilder.append("，提现金额");
        // The amount and its unit are appended only when mow_money is non-empty; otherwise the
        // sentence ends at the amount label.
        if (!TextUtils.isEmpty(shareWithdrawals.getMow_money())) {
            mStringBuilder.append(shareWithdrawals.getMow_money() + "元");
        }
        helper.setText(R.id.remark, mStringBuilder.toString());
    }
}
