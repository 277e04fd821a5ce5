/*
 * Registers an account by phone number in two stages. The get-code button first runs a captcha
 * check and stores the returned token, then requests an SMS code. The ok button validates the form
 * and posts the registration. A successful SMS request starts a countdown that disables the
 * get-code button and relabels it once a second, and onDestroy disposes that subscription so the
 * timer stops when the screen goes away.
 */
package com.belretro.pjl.activity.register;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityRegisterBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    /**
     * Token from the captcha check. It is set just before sendSmsCode runs and is sent as
     * "captcha" only when non-empty.
     */
    private String captcha;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        binding.getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is read at click time and handed to the captcha check. No SMS
                // request goes out until onToken delivers a token.
                showCaptchaVerify(binding.phone.getText().toString(), new CaptchaCallback() {
                    @Override
                    public void onToken(String token) {
                        captcha = token;
                        sendSmsCode();
                    }
                });
            }
        });
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register2();
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast: phone non-empty,
     * code exactly 6 characters, both passwords non-empty and equal. Unlike sendSmsCode, the phone
     * here only has to be non-empty.
     */
    private void register2() {
        String account = binding.phone.getText().toString();
        String code = binding.code.getText().toString();
        String password = binding.password1.getText().toString();
        String psw_2 = binding.password2.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, not digits: "123456" passes, while "12345" or "1234567"
        // fails.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入8-20位的数字、字母组合", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(psw_2)) {
            Toast.makeText(this, "请再输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(psw_2)) {
            Toast.makeText(this, "两个密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // The key "filed" is sent with the value "mobile" as written, along with both passwords
        // and the SMS code as mobile_code.
        Map<String, String> map = new HashMap<>();
        map.put("filed", "mobile");
        map.put("password", password);
        map.put("repassword", psw_2);
        map.put("mobile_code", code);
        map.put("mobile", account);
        RemoteServer.get().register(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> info) {
                        // Only success is overridden here, so BeanObserver's own handling covers
                        // failures and the screen stays open.
                        showAlert("注册成功");
                        finish();
                    }
                });
    }

    /**
     * 获取手机验证码
     */
    private void sendSmsCode() {
        String account = binding.phone.getText().toString();
        // The phone needs at least 11 characters; longer input passes and digits are not checked.
        if (TextUtils.isEmpty(account) || account.length() < 11) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        map.put("act", "bind");
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }

        RemoteServer.get().sendMobilecode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> info) {
                        showToast2("已发送");
                        startCountdown();
                    }
                });
    }

    /**
     * Number of ticks the countdown takes, and also the base from which each tick's remaining
     * seconds are computed.
     */
    int countdownSeconds = 120;

    private Disposable countdownDisposable;

    private void startCountdown() {
        binding.getCode.setEnabled(false);
        // interval emits 0, 1, 2, … one second apart, starting after the first second, and
        // take(120) stops after 120 items. The labels therefore run from 120s (aLong 0) down to 1s
        // (aLong 119), then doOnComplete restores the label and re-enables the button. During the
        // first second the button is already disabled but keeps its old text.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className, "run() called");
                        binding.getCode.setText("获取验证码");
                        binding.getCode.setEnabled(true);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d(className, "accept() called with: aLong = [" + aLong + "]");
                        binding.getCode.setText((countdownSeconds - aLong) + "s");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stays null when no SMS request has succeeded, so no countdown exists to dispose.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

}
