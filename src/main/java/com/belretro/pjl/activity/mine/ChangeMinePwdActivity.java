/*
 * Lets the user set a login or payment password, with the mode ("login" or "pay") taken from the
 * launching intent and sent as a request parameter. initData first fetches the account's mobile
 * number through checkPassword. The user then proves identity in one of two ways: with an SMS code
 * (sendCode, then startCountdown), or with the old password in a second panel that the toolbar's
 * right text toggles. submit posts the new password to saveUserPassword. Neither sendCode nor
 * submit sends anything until loadMobile has filled in mobile. The two text watchers keep
 * pwdLength and rePwdLength current so that updateGetCodeButton can enable or disable the code
 * button.
 */
package com.belretro.pjl.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ChangePwd;
import com.belretro.pjl.databinding.ActivityChangeMinePwdBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangeMinePwdActivity extends BaseActivity<ActivityChangeMinePwdBinding> {
    /**
     * Mode string read from the "const.KEY" extra. It picks the default title, the "type"/"act"
     * request values and whether the old-password toggle appears; any other value leaves those
     * parameters out.
     */
    private String type;
    /**
     * When true, the toolbar toggle text is not set, even in "pay" mode.
     */
    private boolean oldPwdFirst;
    /**
     * Number used in requests, taken from getU_mobile in loadMobile. While it is null or empty,
     * sendCode and submit stop with a toast.
     */
    private String mobile;
    /**
     * Token from the captcha check. It is added to sendCode requests only when non-empty and is
     * kept for later sends.
     */
    private String captcha;
    /**
     * Trimmed length of the new-password field, kept current by its TextWatcher.
     */
    private int pwdLength = 0;
    private int rePwdLength = 0;
    /**
     * Length of the resend countdown in seconds. It is both the take() count and the starting
     * label number.
     */
    int countdownSeconds = 120;
    /**
     * Handle to the running countdown; onDestroy disposes it.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onDestroy() {
        // Stops the interval so its ticks and completion do not update the binding of a destroyed
        // activity.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mine_pwd;
    }

    @Override
    protected void initData() {
        String title = null;
        if (getIntent() != null) {
            type = getIntent().getStringExtra("const.KEY");
            title = getIntent().getStringExtra("const.string");
            oldPwdFirst = getIntent().getBooleanExtra("const.bool", false);
        }
        // A non-empty title extra wins; otherwise the title follows the mode, and an unknown mode
        // leaves the toolbar title as it is.
        if (!TextUtils.isEmpty(title)) {
            binding.toolbar.setTitle(title);
        } else {
            if (TextUtils.equals(type, "login")) {
                binding.toolbar.setTitle("修改登录密码");
            } else if (TextUtils.equals(type, "pay")) {
                binding.toolbar.setTitle("设置支付密码");
            }
        }
        // The toggle is offered only in "pay" mode; in "login" mode no right text is set, so the
        // code panel stays the only route unless the layout shows the old-password panel.
        if (!oldPwdFirst && TextUtils.equals(type, "pay")) {
            binding.toolbar.setRightText("旧密码修改");
        }
        loadMobile();
        // Read once during initData, so later changes to this preference do not affect the open
        // screen. A value of 0 sends the code directly; any other value runs showCaptchaVerify
        // first.
        final int captchaStatus = (int) PrefsUtils.getPreference(App.getAppContext(), "aptcha_status", 0);
        binding.getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captchaStatus == 0) {
                    sendCode();
                } else {
                    showCaptchaVerify(mobile, new CaptchaCallback() {
                        @Override
                        public void onToken(String token) {
                            // The token must be stored before sendCode runs, because sendCode
                            // reads the field to build the request.
                            captcha = token;
                            sendCode();
                        }
                    });
                }
            }
        });
        binding.sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        binding.toolbar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows exactly one of the two panels. submit checks codeContent's visibility to
                // decide whether to validate and send mobile_code or old_password.
                if (binding.oldPwdContent.getVisibility() == View.VISIBLE) {
                    binding.codeContent.setVisibility(View.VISIBLE);
                    binding.oldPwdContent.setVisibility(View.GONE);
                } else {
                    binding.codeContent.setVisibility(View.GONE);
                    binding.oldPwdContent.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading and trailing spaces do not count toward the 8-character
                // minimum.
                pwdLength = s.toString().trim().length();
                updateGetCodeButton();
            }
        });
        binding.newPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String password = binding.newPwdEdit.getText().toString().trim();
                int length = password.length();
                // The hint appears only when focus leaves a non-empty field that is shorter than 8
                // characters or fails the pattern. The pattern allows only ASCII letters and
                // digits and rejects strings made only of digits or only of letters: "12345678"
                // shows the hint, "abc12345" hides it, and an empty field hides it.
                if (!hasFocus && length >= 1 && (length < 8 || !binding.newPwdEdit.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+"))) {
                    binding.newPwdMsgText.setVisibility(View.VISIBLE);
                } else {
                    binding.newPwdMsgText.setVisibility(View.GONE);
                }
            }
        });
        binding.pwdAgainEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String password = binding.pwdAgainEdit.getText().toString().trim();
                int length = password.length();
                // Same rule as the new-password field, applied to the confirmation field.
                if (!hasFocus && length >= 1 && (length < 8 || !binding.pwdAgainEdit.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+"))) {
                    binding.pwdAgainMsgText.setVisibility(View.VISIBLE);
                } else {
                    binding.pwdAgainMsgText.setVisibility(View.GONE);
                }
            }
        });
        binding.oldPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String password = binding.oldPwdEdit.getText().toString().trim();
                int length = password.length();
                // The old password is checked for length only, not against the letter/digit
                // pattern.
                if (!hasFocus && length >= 1 && length < 8) {
                    binding.oldPwdMsgText.setVisibility(View.VISIBLE);
                } else {
                    binding.oldPwdMsgText.setVisibility(View.GONE);
                }
            }
        });
        binding.pwdAgainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rePwdLength = s.toString().trim().length();
                updateGetCodeButton();
            }
        });
    }

    // Enables the get-code button only while both password fields hold at least 8 characters
    private void updateGetCodeButton() {
        // Both branches act only while the button shows the idle label, so a running countdown
        // label is never replaced. The isClickable checks mean each state change is applied once.
        // Example: lengths 8 and 7 take the second branch and grey the button out; when the second
        // field reaches 8, the first branch enables it again.
        if (pwdLength >= 8 && rePwdLength >= 8 && TextUtils.equals(binding.getCodeText.getText(), "获取验证码") && !binding.getCodeText.isClickable()) {
            binding.getCodeText.setText("获取验证码");
            binding.getCodeText.setClickable(true);
            binding.getCodeText.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_blue_empty_20));
            binding.getCodeText.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else if ((pwdLength < 8 || rePwdLength < 8) && TextUtils.equals(binding.getCodeText.getText(), "获取验证码") && binding.getCodeText.isClickable()) {
            binding.getCodeText.setClickable(false);
            binding.getCodeText.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_ef));
            binding.getCodeText.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
            binding.getCodeText.setText("获取验证码");
        }
    }

    private void loadMobile() {
        // With no mode, no request is made and mobile stays null, so sendCode and submit keep
        // refusing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.equals(type, "login")) {
            map.put("type", "login");
        } else if (TextUtils.equals(type, "pay")) {
            map.put("type", "pay");
        }
        // Asks the endpoint for the mobile number; the "type" entry is present only for the two
        // known modes.
        map.put("order", "mobile");
        RemoteServer.get().checkPassword(map)
                .compose(RxSchedulers.<Bean<ChangePwd>>composeSchedulers())
                .subscribe(new BeanObserver<ChangePwd>(ChangeMinePwdActivity.this) {
                    @Override
                    public void onSuccess(Bean<ChangePwd> o) {
                        if (o != null && o.getData() != null) {
                            // The displayed number comes from getMobile, while the value stored
                            // for later requests comes from getU_mobile.
                            binding.phoneText.setText("当前手机号码：" + o.getData().getMobile());
                            mobile = o.getData().getU_mobile();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows its own toast, then lets BeanObserver handle the error as it does
                        // by default.
                        showToast2("获取手机号码失败");
                        super.onError(e);
                    }
                });
    }

    private void sendCode() {
        // Checks run in order: mobile, both fields non-empty, both at least 8 characters, then
        // equal. The first failure shows a toast and returns. The letter/digit pattern used by the
        // focus listeners is not applied here.
        if (mobile == null || TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String password = binding.newPwdEdit.getText().toString().trim();
        String repassword = binding.pwdAgainEdit.getText().toString().trim();
        if (password == null || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(repassword)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 8 || repassword.length() < 8) {
            Toast.makeText(this, "密码为8位及以上的数字、字母组成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.equals(password, repassword)) {
            Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The "act" value chooses which password the SMS code is for.
        if (TextUtils.equals(type, "login")) {
            map.put("act", "password");
        } else if (TextUtils.equals(type, "pay")) {
            map.put("act", "paypassword");
        }
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }
        RemoteServer.get().sendMobilecode(map)
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(ChangeMinePwdActivity.this) {
                    @Override
                    public void onSuccess(Bean<String> o) {
                        hideLoading();
                        ChangeMinePwdActivity.this.showToast2("发送成功");
                        // The countdown starts only after the server reports success, so a failed
                        // send leaves the button usable.
                        startCountdown();
                    }
                });
    }

    private void startCountdown() {
        binding.getCodeText.setClickable(false);
        binding.getCodeText.setBackground(ContextCompat.getDrawable(ChangeMinePwdActivity.this, R.drawable.shape_circle_ef));
        binding.getCodeText.setTextColor(ContextCompat.getColor(ChangeMinePwdActivity.this, R.color.gray_c9));
        // Shows the full 120 right away, because the first interval tick arrives only after one
        // second.
        binding.getCodeText.setText("重新发送(" + countdownSeconds + ")");
        binding.codeEdit.requestFocus();
        CommonUtils.showKeyboard(binding.codeEdit);
        // interval emits 0, 1, 2 … and take(120) stops after 119. Ticks at 1 s to 120 s therefore
        // show 120 down to 1, and completion at 120 s restores the idle state.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.<Long>composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The button is restored to enabled whatever the current password lengths
                        // are. updateGetCodeButton can disable it again on the next text change.
                        binding.getCodeText.setText("获取验证码");
                        binding.getCodeText.setClickable(true);
                        binding.getCodeText.setBackground(ContextCompat.getDrawable(ChangeMinePwdActivity.this, R.drawable.shape_blue_empty_20));
                        binding.getCodeText.setTextColor(ContextCompat.getColor(ChangeMinePwdActivity.this, R.color.blue));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        binding.getCodeText.setText("重新发送(" + (countdownSeconds - l) + ")");
                    }
                });
    }

    /**
     * Validation order: mobile, new and repeated passwords (non-empty, at least 8, equal), then
     * the credential from whichever panel is visible. The first failure shows a toast and returns
     * before any request is made.
     */
    private void submit() {
        String password = binding.newPwdEdit.getText().toString().trim();
        String repassword = binding.pwdAgainEdit.getText().toString().trim();
        String code = binding.codeEdit.getText().toString().trim();
        String oldPwd = binding.oldPwdEdit.getText().toString().trim();
        if (mobile == null || TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password == null || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(repassword)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 8 || repassword.length() < 8) {
            Toast.makeText(this, "密码为8位及以上的数字、字母组成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.equals(password, repassword)) {
            Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // In the code panel the SMS code must be non-empty and at least 4 characters; otherwise
        // the old password must be non-empty and at least 8 characters.
        if (binding.codeContent.getVisibility() == View.VISIBLE) {
            if (code == null || TextUtils.isEmpty(code)) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (code.length() < 4) {
                Toast.makeText(this, "验证码输入不正确", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (TextUtils.isEmpty(oldPwd)) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (oldPwd.length() < 8 || oldPwd.length() < 8) {
                Toast.makeText(this, "密码为8位及以上的数字、字母组成", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        String message = null;
        // Both modes use the same success message. With any other mode, message stays null and no
        // "type" entry is sent.
        if (TextUtils.equals(type, "login")) {
            map.put("type", "login");
            message = "修改密码成功";
        } else if (TextUtils.equals(type, "pay")) {
            map.put("type", "pay");
            message = "修改密码成功";
        }
        showLoading();
        map.put("mobile", mobile);
        map.put("password", binding.newPwdEdit.getText().toString().trim());
        map.put("repassword", binding.pwdAgainEdit.getText().toString().trim());
        // Uses the same visibility test as the validation above, so the credential sent is always
        // the one that was just checked.
        if (binding.codeContent.getVisibility() == View.VISIBLE) {
            map.put("mobile_code", binding.codeEdit.getText().toString().trim());
        } else {
            map.put("old_password", binding.oldPwdEdit.getText().toString().trim());
        }
        // Copied into a final local so the anonymous observer can capture it.
        final String finalMessage = message;
        RemoteServer.get().saveUserPassword(map)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new BeanObserver<Object>(ChangeMinePwdActivity.this) {
                    @Override
                    public void onSuccess(Bean<Object> o) {
                        hideLoading();
                        // The activity closes only after the user confirms the dialog; the OK
                        // callback shows a toast and then calls finish.
                        new CusDialog().buildTip(ChangeMinePwdActivity.this)
                                .setContent(finalMessage)
                                .setOK("确定", new CusDialog.OnOKCallback() {
                                    @Override
                                    public void onCall() {
                                        Toast.makeText(ChangeMinePwdActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                })
                                .show();
                    }
                });
    }
}
