/*
 * Lists the account security actions: changing the login password, changing the pay password, and
 * cancelling the account. loadPwdInfo asks the server whether each password exists and switches
 * each button between "set" and "modify" wording. Clicks then open ChangeMinePwdActivity with a
 * password type, the current label and a flag saying whether a password must first be created.
 * Cancellation first asks for confirmation in a dialog, then opens AccountCancelActivity.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ChangePwd;
import com.belretro.pjl.databinding.ActivityAccountSafeBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import java.util.HashMap;

public class AccountSafeActivity extends BaseActivity<ActivityAccountSafeBinding> {
    /**
     * Labels default to the "modify" wording until loadPwdInfo replaces them, and they are sent to
     * the password page as its text.
     */
    private String loginPwdText = "修改登录密码";
    private String payPwdText = "修改支付密码";
    /**
     * Recomputed on every click from pwdInfo, so it always reflects the latest server answer.
     */
    private boolean needsPwdSetup = false;
    private ChangePwd pwdInfo;

    @Override
    protected void initData() {
        loadPwdInfo();

        binding.loginPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Countpw "1" means a login password exists. Before loadPwdInfo returns, pwdInfo
                // is null and the flag stays false.
                needsPwdSetup = false;
                if (pwdInfo != null && !TextUtils.equals(pwdInfo.getCountpw(), "1")) {
                    needsPwdSetup = true;
                }

                openPwdPage(ChangeMinePwdActivity.class, "login", loginPwdText, needsPwdSetup);
            }
        });

        binding.setPayPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rule as the login button, but for Countppw: any value other than
                // "1" means a pay password must be set up.
                needsPwdSetup = false;
                if (pwdInfo != null && !TextUtils.equals(pwdInfo.getCountppw(), "1")) {
                    needsPwdSetup = true;
                }

                openPwdPage(ChangeMinePwdActivity.class, "pay", payPwdText, needsPwdSetup);
            }
        });

        binding.accountCancellation.setOnClickListener(new View.OnClickListener() {//账户注销
            @Override
            public void onClick(View v) {
                new CusDialog().build(AccountSafeActivity.this)
                        .setContent("账户注销后，您的所有的交易记录、查询记录、账户信息、积分、VIP会员权益等会员权益将被清空且无法恢复。是否确认注销账号？")
                        .setOK("我要注销", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                // Reached only after the user confirms in the dialog; the cancel
                                // button does nothing.
                                openCancelAccount();
                            }
                        }).setCancel("再考虑一下", new CusDialog.OnCancelCallback() {
                    @Override
                    public void onCall() {
                    }
                }).show();
            }
        });
    }


    /**
     * Sends an empty request. A null response or missing data leaves pwdInfo null and keeps the
     * default labels, so both clicks then pass false as the setup flag.
     */
    private void loadPwdInfo(){
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        RemoteServer.get().checkPassword(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<ChangePwd>(this) {
                    @Override
                    public void onSuccess(Bean<ChangePwd> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        pwdInfo = bean.getData();

                        //登录密码
                        if (TextUtils.equals(bean.getData().getCountpw(), "1")) {
                            loginPwdText = "修改登录密码";
                            binding.loginPwd.setText("修改登录密码");
                        } else {
                            loginPwdText = "设置登录密码";
                            binding.loginPwd.setText("设置登录密码");
                        }
                        //支付密码
                        if (TextUtils.equals(bean.getData().getCountppw(), "1")) {
                            payPwdText = "修改支付密码";
                            binding.setPayPwd.setText("修改支付密码");
                        } else {
                            payPwdText = "设置支付密码";
                            binding.setPayPwd.setText("设置支付密码");
                        }
                    }
                });
    }

    /**
     * The extras give the password type ("login" or "pay") under "const.KEY", the label under
     * "const.string", and the setup flag under "const.bool".
     */
    private void openPwdPage(Class c, String key, String text, boolean isNeedsPwdSetup){
        Intent intent = new Intent();
        intent.putExtra("const.KEY", key);
        intent.putExtra("const.string", text);
        intent.putExtra("const.bool", isNeedsPwdSetup);
        intent.setClass(this, c);
        startActivity(intent);
    }

    private void openCancelAccount() {
        startActivity(new Intent(this, AccountCancelActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }
}
