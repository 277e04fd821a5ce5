/*
 * Renders each saved payout account (MoneyAccount) as a card row. bindAccount picks the displayed
 * name by uac_type: "0" reads a nickname from a JSON string in uac_weixin, "1" shows the Alipay
 * account, and any other value shows bank name, card number and opening branch. The delete button
 * is registered as a child click, so the host screen handles removal through the adapter's
 * child-click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MoneyAccount;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

import org.json.JSONObject;

public class CardManagerAdapter extends BaseQuickAdapter {

    public CardManagerAdapter(@Nullable List data) {
        super(R.layout.item_card_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAccount(helper, (MoneyAccount) item);
    }

    protected void bindAccount(BaseViewHolder helper, MoneyAccount data) {

        if (TextUtils.equals(data.getUac_type(), "0")) {
            String nickName = "";
            try {
                // A malformed or non-string weixin value is caught below, leaving the nickname
                // empty instead of failing the bind.
                JSONObject weixinObj = new JSONObject((String) data.getUac_weixin());
                nickName = weixinObj.optString("nickname");
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.uac_bank_name, "" + nickName);
            helper.setGone(R.id.uac_bank_open, false);
        } else if (TextUtils.equals(data.getUac_type(), "1")) {
            helper.setText(R.id.uac_bank_name, "" + data.getUac_alipay());
            helper.setGone(R.id.uac_bank_open, false);
        } else {
            helper.setText(R.id.uac_bank_name, data.getUac_bank_name() + "" + data.getUac_bank_card());
            helper.setText(R.id.uac_bank_open, "" + data.getUac_bank_open());
            // Only bank accounts show the opening-branch line; the other two types hide it.
            helper.setGone(R.id.uac_bank_open, true);
        }
        helper.setText(R.id.uac_name, "" + data.getUac_name());

        try {
            // uac_atime is read as seconds and scaled to milliseconds, e.g. "1600000000" becomes
            // 1600000000000. A null or non-numeric value is swallowed, and the time text keeps
            // whatever the recycled view last showed.
            helper.setText(R.id.time, DateUtils.formatDateTime(Long.valueOf(data.getUac_atime()) * 1000));
        } catch (Exception e) {
        }
        helper.addOnClickListener(R.id.delete);
    }

}
