/*
 * Runs a password reset in two steps, an SMS code check and then a new password, and then logs in
 * with the new password. sendCaptcha asks the server for a code, adding a captcha token when the
 * captcha flow has supplied one, and on success starts a 120-second countdown. verifyCode checks
 * the code and stores the phone and code in mobile and mobileCode. Only if the server accepts the
 * code does it reveal the password panel. resetPassword reuses those two stored fields, so it
 * depends on a passed verifyCode. On success loginAfterReset signs in, saves the user and tokens,
 * starts buildToken2 and opens MainActivity without waiting for it.
 */
package com.belretro.pjl.activity.register;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PasswordToken;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivityForgetPasswordBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;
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

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding> {
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * Used both as the tick count for the countdown and as the number shown in its label.
     */
    int countdownSeconds = 120;
    /**
     * Kept so that onDestroy can stop a running countdown whose callbacks write to binding.c.
     */
    private Disposable countdownDisposable;

    @Override
    protected void initData() {
        // Read once when the screen is set up. A value of 0 sends the code request at once, and
        // any other value runs showCaptchaVerify with the typed phone first.
        final int captchaStatus = (int) PrefsUtils.getPreference(App.getAppContext(), "aptcha_status", 0);
        binding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captchaStatus == 0) {
                    sendCaptcha();
                } else {
                    showCaptchaVerify(binding.j.getText().toString(), new CaptchaCallback() {
                        @Override
                        public void onToken(String token) {
                            // Stores the token so that sendCaptcha adds it to the request as
                            // "captcha".
                            ForgetPasswordActivity.this.captcha = token;
                            sendCaptcha();
                        }
                    });
                }
            }
        });
        //下一步验证码验证
        binding.f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode();
            }
        });
        //重置密码
        binding.g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        //客服
        binding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForgetPasswordActivity.this, ServiceActivity.class));
            }
        });
        binding.i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForgetPasswordActivity.this, ServiceActivity.class));
            }
        });
        // Starts with the password hidden, which is the state the passwordVisible flag of false
        // expects.
        binding.h.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.e.setBackgroundResource(R.drawable.show_pwd);
        //密码的显示隐藏
        binding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips passwordVisible and sets the matching input type on binding.h
                // and the matching drawable on binding.e.
                if (passwordVisible) {
                    passwordVisible = false;
                    binding.h.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.e.setBackgroundResource(R.drawable.show_pwd);
                } else {
                    passwordVisible = true;
                    binding.e.setBackgroundResource(R.drawable.hide_pwd);
                    binding.h.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back at the end of any
                // typed text.
                if (!TextUtils.isEmpty(binding.h.getText().toString())) {
                    binding.h.setSelection(binding.h.getText().toString().length());
                }
            }
        });
        binding.c.setClickable(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the interval, so no tick and no completion action touches views after
        // the activity is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 验证验证码
     */
    private void verifyCode() {
        // Requires a non-empty phone and a code of exactly 6 characters. For example, "12345" is
        // rejected before any request is made.
        final String phone = binding.j.getText().toString();
        final String code = binding.a.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            DialogUtils.showTipsDialog(this, "请输入正确的验证码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("mobile_code", code);
        // These fields, not the inputs, are what resetPassword later sends. They are set before
        // the request, so they keep the latest typed values even if the check fails.
        mobileCode = code;
        mobile = phone;
        showLoading();
        RemoteServer.get().checkReset(map).compose(RxSchedulers.<Bean<Boolean>>composeSchedulers())
                .subscribe(new BeanObserver<Boolean>(this) {
                    @Override
                    public void onSuccess(Bean<Boolean> bean) {
                        hideLoading();
                        // Only a true result advances to the password step. A false result shows
                        // an alert and leaves the first panel in place.
                        if (bean.getData()) {
                            showPasswordStep();
                        } else {
                            showAlert("验证码有误");
                        }
                    }
                });
    }



    /**
     * 显示执行reset step
     */
    private void showPasswordStep() {
        // Switches from the panel in binding.k to the panel in binding.l.
        binding.k.setVisibility(View.GONE);
        binding.l.setVisibility(View.VISIBLE);
        fadeIn(binding.l);
    }

    private void fadeIn(View view) {
        // Alpha is reset to 0 first, so the 300 ms animation always fades in from fully
        // transparent.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }

    private String mobileCode;
    private String mobile;

    private void resetPassword() {
        final String password = binding.h.getText().toString();
        // Rejects an empty password or one shorter than 8 characters. For example, "abc1234" (7
        // characters) shows the alert, and "abc12345" (8 characters) goes on to the request.
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            showAlert("请输入8-20位的数字、字母组合");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile_code", mobileCode);
        map.put("password", password);
        // The same text is sent as both the password and its confirmation, since this screen has a
        // single field.
        map.put("repassword", password);
        map.put("mobile", mobile);
        RemoteServer.get().userAjaxReset(map).compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // The server's message is shown with a suffix, and then the new password
                        // is used to log in at once.
                        showToast2(bean.getData() + "，正在登录");
                        loginAfterReset();
                    }
                });
    }

    private String captcha;

    //获得验证码
    private void sendCaptcha() {
        String phone = binding.j.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("act", "password");
        // The captcha is only added once the captcha callback has set it, so the direct path sends
        // just "mobile" and "act".
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }
        showLoading();
        RemoteServer.get().sendMobilecode(map).compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        showToast2("发送成功");
                        // The countdown starts only after the server confirms the send, so a
                        // failed request leaves binding.c clickable.
                        startCountdown();
                    }
                });
    }


    //开始短信验证码倒计时
    private void startCountdown() {
        // Disables and greys binding.c, then moves focus and the keyboard to the code field
        // binding.a.
        binding.c.setClickable(false);
        binding.c.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_ef));
        binding.c.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        binding.c.setText("重新发送(" + countdownSeconds + ")");
        binding.a.requestFocus();
        CommonUtils.showKeyboard(binding.a);
        // The interval emits 0, 1, … 119 at one-second spacing and then completes. After 1 s the
        // label still reads 120, the tick for 119 shows 1, and at 120 s doOnComplete restores the
        // button.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        binding.c.setText("获取验证码");
                        binding.c.setClickable(true);
                        binding.c.setBackground(ContextCompat.getDrawable(ForgetPasswordActivity.this,
                                R.drawable.shape_blue_empty_20));
                        binding.c.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.blue));
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        updateCountdown((Long) o);
                    }

                    public void updateCountdown(Long aLong) throws Exception {
                        // The label is worked out as countdownSeconds minus the tick index. For
                        // example, tick 5 gives "重新发送(115)".
                        binding.c.setText("重新发送(" + (countdownSeconds - aLong) + ")");
                    }
                });
    }

    /**
     * Logs in with the phone as the username and the new password, both read again from the
     * inputs. The phone is saved as "login.name" before the request.
     */
    public void loginAfterReset() {
        String name = binding.j.getText().toString();
        String password = binding.h.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);
        map.put("type", "password");
        PrefsUtils.putPreference(this, "login.name", name);
        map.put("token", "");
        map.put("from", "PJLAND");
        showLoading();
        RemoteServer.get().login2(map).compose(RxSchedulers.<Bean<PasswordToken>>composeSchedulers())
                .subscribe(new TObserver<Bean<PasswordToken>>(this) {
                    @Override
                    public void onSuccess(Bean<PasswordToken> bean) {
                        handleLogin(bean);
                    }

                    public void handleLogin(Bean<PasswordToken> bean) {
                        hideLoading();
                        UserDaos userDaos = new UserDaos();
                        PasswordToken data = bean.getData();
                        // User data and tokens are saved only when both the data and its token
                        // object are present. goToMain runs in every case.
                        if (data != null) {
                            if (data.getToken() != null) {
                                userDaos.setLogin_token(data.getToken().getToken());
                                userDaos.setToken(data.getToken().getToken());
                                userDaos.setU_mobliechk(data.getU_mobile_check());
                                userDaos.setU_name(data.getU_name());
                                userDaos.setU_id(data.getU_id());
                                UserRepository.getInstance().saveUser(userDaos);
                                PrefsUtils.putPreference(ForgetPasswordActivity.this, "unitag", data.getUnitag());
                                // Records when the unitag was stored, next to the unitag itself.
                                PrefsUtils.putPreference(ForgetPasswordActivity.this, "unitag_time", DateUtils.now());
                                PrefsUtils.putPreference(getApplicationContext(), "token", data.getToken().getToken());
                                // The request is started and not awaited, so MainActivity opens
                                // while it may still be running.
                                buildToken2(data.getUnitag());
                            }

                        }
                        goToMain();
                    }
                });
    }

    private void buildToken2(String token) {
        // Without a unitag there is nothing to exchange, so no request is made and the token times
        // are left as they were.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("unitag", token);
        map.put("token", "");
        map.put("from", "PJLAND");
        RemoteServer.get().buildToken(map).compose(RxSchedulers.<Bean<Unitag>>composeSchedulers())
                .subscribe(new TObserver<Bean<Unitag>>(this) {
                    @Override
                    public void onSuccess(Bean<Unitag> bean) {
                        handleUnitag(bean);
                    }

                    public void handleUnitag(Bean<Unitag> bean) {
                        // Stores the begin and end times that the server returned for the token.
                        PrefsUtils.putPreference(ForgetPasswordActivity.this, "token_begin_time", bean.getData().getBtime());
                        PrefsUtils.putPreference(ForgetPasswordActivity.this, "token_end_time", bean.getData().getEtime());
                    }
                });
    }

    private void goToMain() {
        Intent intent = new Intent();
        // Passes the integer extra 4 under "const.int" for MainActivity to read.
        intent.putExtra("const.int", 4);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

}
