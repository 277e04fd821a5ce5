/*
 * Runs the account-deletion flow. On open, it fetches the user's mobile number and requests an SMS
 * code for it, either directly or after a graphical check followed by a lookup by mobile. A
 * 120-second countdown locks the resend button after each code is sent. The next button submits
 * the entered code. On success, the local user data, the IM login, the cached shop message and the
 * message store are cleared, and the login screen is opened. The fields mobile and captcha carry
 * state from the first steps into later requests.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CancelAccount;
import com.belretro.pjl.bean.PhoneMsg;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.session.MMsgRepository;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityAccountCancelBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AccountCancelActivity extends BaseActivity<ActivityAccountCancelBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel;
    }
    /**
     * Empty until the user-data request returns. Both the send-code path and the resend button
     * depend on it.
     */
    String mobile;
    /**
     * Set by checkUserByMobile: true when the lookup fails and false when it succeeds.
     */
    boolean userNotFound = false;

    @Override
    protected void initData() {
        loadMobileAndSendCode();
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyAndCancel();
            }
        });
    }

    private void verifyAndCancel() {
        String code = binding.code.getText().toString();
        // Only an empty code is rejected on the phone. Whether the code is correct is decided by
        // the server in cancelAccount2.
        if (TextUtils.isEmpty(code)) {
            DialogUtils.showTipsDialog(this, "请输入正确验证码");
            return;
        }
        cancelAccount2(code);
    }


    /**
     * 获取用户手机号并发送验证码，需要时先做图形验证
     */
    void loadMobileAndSendCode() {
        // A stored value of 0, which is also the default, sends the code directly. Any other value
        // runs the graphical check first, and its token is kept in captcha.
        int captchaStatus = (int) PrefsUtils.getPreference(App.getAppContext(), "aptcha_status", 0);

        showLoading();
        RemoteServer.get().userData().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<UserData>>(AccountCancelActivity.this) {
            @Override
            public void onSuccess(Bean<UserData> bean) {
                hideLoading();
                // With no mobile on the account, no code is sent, and the resend button below
                // returns early.
                if (!TextUtils.isEmpty(bean.getData().getU_mobile())) {
                    mobile=bean.getData().getU_mobile();
                    if (captchaStatus == 0) {
                        sendMobileCode(true, mobile);
                    } else {
                        showCaptchaVerify(mobile, new CaptchaCallback() {
                            @Override
                            public void onToken(String v) {
                                captcha = v;
                                checkUserByMobile(mobile);
                            }
                        });
                    }
                }
            }
        });
        // The listener is attached at once, but taps do nothing until the user-data request has
        // filled mobile.
        binding.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mobile)) {
                    return;
                }
                if (captchaStatus == 0) {
                    sendMobileCode(true, mobile);
                } else {
                    showCaptchaVerify(mobile, new CaptchaCallback() {
                        @Override
                        public void onToken(String v) {
                            AccountCancelActivity.this.captcha = v;
                            checkUserByMobile(mobile);
                        }
                    });

                }
            }

        });
    }

    /**
     * Both outcomes of the lookup go on to send the code. They differ only in the userNotFound
     * flag and the send flag they pass.
     */
    private void checkUserByMobile(final String phone) {
        Map<String, String> queryPhone = new HashMap<>();
        queryPhone.put("mobile", phone);
        showLoading();
        RemoteServer.get().getUserByMobile(queryPhone).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<PhoneMsg>>(AccountCancelActivity.this) {
            @Override
            public void onSuccess(Bean<PhoneMsg> bean) {
                userNotFound = false;
                sendMobileCode(false, phone);
            }

            @Override
            public void onError(Throwable t) {
                userNotFound = true;
                sendMobileCode(true, phone);
                hideLoading();
            }
        });
    }

    private String captcha;
            /**
             * Length of the resend lockout in seconds. It sets both the first label and the number
             * of ticks.
             */
            int countdownSeconds = 120;

    private Disposable countdownDisposable;

    /**
     * The request uses the mobile field, the fixed action delaccount and, once the graphical check
     * has produced a token, that captcha.
     */
    private void sendMobileCode(final boolean send, String phone) {
        showLoading();
        Map<String, String> data = new HashMap<>();
        data.put("mobile", mobile);
        data.put("act","delaccount");
        if (!TextUtils.isEmpty(captcha)) {
            data.put("captcha", captcha);
        }
        RemoteServer.get().sendMobilecode(data).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<String>>(this) {
            @Override
            public void onSuccess(Bean<String> bean) {
                try {
                    // Any exception from the tip dialog or toast is swallowed, so the countdown
                    // and the focus change still run.
                    DialogUtils.showTipsDialog(AccountCancelActivity.this, "已发送验证码到手机" + mobile);
                    showToast2("发送成功");
                } catch (Exception ex) {
                }
                startCountdown();
                binding.code.requestFocus();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void startCountdown() {
        // The button is locked and greyed out before the timer starts, so it cannot send again
        // during the countdown.
        binding.getCode.setClickable(false);
        binding.getCode.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_ef));
        binding.getCode.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        binding.getCode.setText("重新发送(" + countdownSeconds + ")");
        // interval with take(120) emits 0 to 119, one per second. The label shows 120 minus the
        // tick, so the first tick shows 120 and the last shows 1. On completion the label, the
        // clickability and the blue style are restored.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS).take(countdownSeconds).compose(RxSchedulers.composeSchedulers()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                binding.getCode.setText("获取验证码");
                binding.getCode.setClickable(true);
                binding.getCode.setBackground(ContextCompat.getDrawable(AccountCancelActivity.this, R.drawable.shape_blue_empty_20));
                binding.getCode.setTextColor(ContextCompat.getColor(AccountCancelActivity.this, R.color.blue));
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                binding.getCode.setText("重新发送(" + (countdownSeconds - aLong) + ")");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending ticks, so nothing updates the button after the views are gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void cancelAccount2(String code) {
        Map<String, String> data = new HashMap<>();
        data.put("mobile_code", code);
        RemoteServer.get().cancelAccount(data).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<CancelAccount>>(AccountCancelActivity.this) {
            @Override
            public void onSuccess(Bean<CancelAccount> bean) {
                // Only iscancel equal to 1 counts as success. Any other value shows the server's
                // message and keeps the user on this screen.
                if (bean.getData().getIscancel()==1) {
                    // The key is built from the current user object before clearUser runs, so it
                    // refers to the account being deleted.
                    String shopMsgKey = UserRepository.getInstance().getUser() + "_register_shop_msg";
                    UserRepository.getInstance().clearUser();
                    Intent intent = new Intent();
                    intent.putExtra("const.bool", true);
                    intent.setClass(AccountCancelActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // The IM logout runs after the login screen has been started. Its result does
                    // not hold up finishing this screen.
                    logoutIm2();
                    //清除注册店铺信息缓存
                    if (UserRepository.getInstance() != null) {
                        // The cached shop message is cleared by writing an empty string under its
                        // key.
                        PrefsUtils.putPreference(AccountCancelActivity.this, shopMsgKey, "");
                    } else {
                        PrefsUtils.putPreference(AccountCancelActivity.this, "register_shop_msg", "");
                    }
                    MMsgRepository.getInstance().clear();
                    finish();
                } else {
                    showToast2(bean.getData().getMsg());
                }
            }
        });
    }
    /**
     * BaseActivity.logoutIm and TUIKit.unInit run only after the IM SDK reports a successful
     * logout. Errors are ignored.
     */
    private void logoutIm2() {

        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                BaseActivity.logoutIm();
                TUIKit.unInit();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
