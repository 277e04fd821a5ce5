/*
 * Lists payout accounts as radio buttons in a dialog. The label depends on uac_type: "0" gives the
 * account name plus a nickname parsed from the weixin JSON, "1" gives the Alipay account, and any
 * other value gives bank name and card number. The check state comes from each account's isCheck
 * flag, plus the account matching checkedAccount by uac_id. Taps are reported as child clicks on
 * the radio button.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MoneyAccount;

import java.util.List;

import org.json.JSONObject;

public class DialogUserMoneyAdapter extends BaseQuickAdapter {

    public DialogUserMoneyAdapter(@Nullable List data) {
        super(R.layout.item_dialog_user_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAccount(helper, (MoneyAccount) item);
    }

    /**
     * Set through setCheckedAccount; while null, only each account's own flag decides the check.
     */
    private MoneyAccount checkedAccount;

    protected void bindAccount(BaseViewHolder helper, MoneyAccount data) {

        RadioButton radioButton = helper.getView(R.id.account);
        if (TextUtils.equals(data.getUac_type(), "0")) {
            String nickname = "";
            try {
                // A parse failure leaves the nickname empty, so the label reads like "Name()".
                JSONObject weixinObj = new JSONObject((String) data.getUac_weixin());
                nickname = weixinObj.optString("nickname");
            } catch (Exception e) {
                e.printStackTrace();
            }
            radioButton.setChecked(data.isCheck());
            helper.setText(R.id.account, data.getUac_name() + "(" + nickname + ")");
        } else if (TextUtils.equals(data.getUac_type(), "1")) {
            helper.setText(R.id.account, "" + data.getUac_alipay());
            radioButton.setChecked(data.isCheck());
        } else {
            helper.setText(R.id.account, data.getUac_bank_name() + " : " + data.getUac_bank_card());
            radioButton.setChecked(data.isCheck());
        }
        if (checkedAccount != null) {
            if (checkedAccount.getUac_id() == data.getUac_id()) {
                // A match only turns the button on; it never clears a check set from isCheck
                // above.
                radioButton.setChecked(true);
            }
        }
        helper.addOnClickListener(R.id.account);
    }

    public void setCheckedAccount(MoneyAccount checkedAccount) {
        this.checkedAccount = checkedAccount;
    }
}
