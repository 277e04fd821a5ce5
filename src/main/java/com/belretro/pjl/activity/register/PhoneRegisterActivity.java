/*
 * Runs a phone registration over two screens: one takes a mobile number and SMS code, the other a
 * password. The send button looks the number up with getUserByMobile. A found number opens
 * MyRegisterActivity; a lookup error sends an SMS code, possibly after a captcha, and starts a
 * countdown. Checking the code, or sliding the seek bar to 100, switches to the password screen.
 * Submitting registers the account, then logs in with the same password, stores the user and token
 * data, and either binds the "weixin" account or opens MainActivity. The step field records which
 * screen is showing, and onBackPressed relies on it.
 */
package com.belretro.pjl.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Checkcode;
import com.belretro.pjl.bean.PasswordToken;
import com.belretro.pjl.bean.PhoneMsg;
import com.belretro.pjl.bean.SendSmsResult;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.bean.WeixinId;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivityPhoneRegisterBinding;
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

import org.json.JSONObject;

public class PhoneRegisterActivity extends BaseActivity<ActivityPhoneRegisterBinding>
        implements View.OnClickListener {

    /**
     * Holds 1 while the phone screen is showing and 3 while the password screen is showing; this
     * class assigns no other value, and onBackPressed branches on it.
     */
    private int step;
    /**
     * loginType comes from the "const.string" extra, and "password" opens directly on the password
     * screen. loginFrom comes from the "weixin" extra, and the value "weixin" routes a successful
     * login through bindWeixinAccount4 instead of gotoMain.
     */
    private String loginType, loginFrom;
    private int countdownSeconds = 120; //验证码时间
    /**
     * mobile and mobileCode come from intent extras. When non-empty they override what the user
     * typed, in submitRegister (both) and in loginWithPassword (mobile only). captcha holds the
     * last token from the captcha callback and is sent with the SMS request whenever it is
     * non-empty.
     */
    private String mobile, mobileCode, captcha;
    /**
     * Flipped by the hide_pwd_layout click; true goes with the show_pwd icon and false with the
     * hide_pwd icon, so the flag, input type and icon must change together.
     */
    private boolean passwordVisible = false;
    /**
     * Kept so onDestroy can stop the per-second ticks, which would otherwise keep updating the
     * send button after the activity is gone.
     */
    private Disposable countdownDisposable;
    /**
     * Read from the serializable "weixinInfo" extra. If it stays null, bindWeixinAccount4 returns
     * before making any request, and the user is not sent on to the main screen.
     */
    WxUserInfo weixinUserInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_register;
    }

    @Override
    protected void initData() {
        step = 1;
        if (getIntent() != null) {
            loginFrom = getIntent().getStringExtra("weixin");
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                weixinUserInfo = (WxUserInfo) extras.getSerializable("weixinInfo");
            }
        }
        loginType = getIntent().getStringExtra("const.string");
        mobile = getIntent().getStringExtra("mobile");
        mobileCode = getIntent().getStringExtra("code");
        binding.phoneNextButton.setOnClickListener(this);
        binding.phoneInput.setOnClickListener(this);
        binding.sendVcodeButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.hidePwdLayout.setOnClickListener(this);
        binding.passwordConnectService.setOnClickListener(this);
        binding.phoneConnectService.setOnClickListener(this);
        // Only letting go of the thumb at exactly progress 100 starts the checkcode path; letting
        // go anywhere below that does nothing, and this listener does not reset the progress.
        binding.slideButton.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i("onStartTrackingTouch ", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("onStopTrackingTouch ", "onStopTrackingTouch");
                if (seekBar.getProgress() == 100) {
                    fetchCheckcode();
                }
            }
        });
        // Starts in the state the toggle treats as visible, with the show_pwd icon; the first tap
        // on hide_pwd_layout switches the field to TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
        // and shows the hide_pwd icon.
        passwordVisible = true;
        binding.passwordInput.setInputType(
                InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        binding.imgPwd.setBackground(ContextCompat.getDrawable(this, R.drawable.show_pwd));
        // The password login type skips the phone screen entirely; step 3 combined with that type
        // makes onBackPressed leave the activity rather than return to step 1.
        if (TextUtils.equals(loginType, "password")) {
            showStep(binding.step2Layout);
            this.step = 3;
        } else {
            showStep(binding.step1Layout);
        }
        setupPlaceholder();
        setEditorActionListener();
        // The send button starts enabled; startCountdown disables it until the countdown
        // completes.
        binding.sendVcodeButton.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The toolbar case goes through onBackPressed, so the
        // step rules apply there as well.
        switch (view.getId()) {
            case R.id.toolbar:
                onBackPressed();
                break;
            case R.id.phone_next_button:
                // Only emptiness is checked for the phone number, not its format, while the code
                // must be exactly six characters: "12345" is rejected and "123456" goes on to
                // verifyMobileCode.
                if (TextUtils.isEmpty(binding.phoneInput.getText().toString())) {
                    DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(binding.vcodeInput.getText().toString()) ||
                        binding.vcodeInput.getText().toString().length() != 6) {
                    DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入正确的验证码");
                    return;
                }
                verifyMobileCode(binding.phoneInput.getText().toString(), binding.vcodeInput.getText().toString());
                break;
            case R.id.send_vcode_button:
                // The lookup runs only when CommonUtils.isFastClick returns false for this button
                // id, which keeps repeated taps from starting several lookups.
                if (!CommonUtils.isFastClick(R.id.send_vcode_button)) {
                    checkMobileRegistered();
                }
                break;
            case R.id.hide_pwd_layout:
                if (passwordVisible) {
                    passwordVisible = false;
                    binding.passwordInput.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.imgPwd.setBackground(ContextCompat.getDrawable(this, R.drawable.hide_pwd));
                } else {
                    passwordVisible = true;
                    binding.passwordInput.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    binding.imgPwd.setBackground(ContextCompat.getDrawable(this, R.drawable.show_pwd));
                }
                // After the input type changes, this moves the cursor to just after the last
                // character of the password text.
                if (binding.passwordInput.getText() != null) {
                    binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
                }
                break;
            case R.id.done_button:
                submitRegister();
                break;
            case R.id.password_connect_service:
            // Both service links fall through to the same branch and open ServiceActivity.
            case R.id.phone_connect_service:
                Intent intent = new Intent(PhoneRegisterActivity.this, ServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setupPlaceholder() {

    }

    private void setEditorActionListener() {
        binding.passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard submits the same way the done button does;
                // returning false lets the editor also perform its default action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitRegister();
                }
                return false;
            }
        });
    }

    //获取验证码之前 先验证手机号是否已经注册
    private void checkMobileRegistered() {
        final String phone = binding.phoneInput.getText().toString();
        // The preference key is used exactly as written. The value is read once, before the
        // request, so the error handler uses the status as it was at tap time; the default is 0,
        // which means no captcha.
        final int captchaStatus = (int) PrefsUtils.getPreference(App.getAppContext(), "aptcha_status", 0);
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入正确的手机号");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The outcome is read in reverse: success means the number is known, so the user is sent
        // to MyRegisterActivity with the number in the "phone" extra. An error is taken to mean
        // the number is free, and an SMS code is sent, either directly when captchaStatus is 0 or
        // after the captcha returns a token.
        RemoteServer.get().getUserByMobile(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PhoneMsg>>(PhoneRegisterActivity.this) {
                    @Override
                    public void onSuccess(Bean<PhoneMsg> response) {
                        handlePhoneMsg(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (captchaStatus == 0) {
                            sendMobileCode(false);
                            hideLoading();
                        } else {
                            showCaptchaVerify(binding.phoneInput.getText().toString(), new CaptchaCallback() {
                                @Override
                                public void onToken(String s) {
                                    captcha = s;
                                    sendMobileCode(true);
                                }
                            });
                            // Loading is hidden as soon as the captcha is shown, without waiting
                            // for the token; sendMobileCode shows loading again once the token
                            // arrives.
                            hideLoading();
                        }
                    }

                    public void handlePhoneMsg(Bean<PhoneMsg> phoneMsgBean) {
                        Intent intent = new Intent();
                        intent.putExtra("phone", phone);
                        intent.setClass(PhoneRegisterActivity.this, MyRegisterActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Alternative to the SMS step, triggered by the slide bar: it requests a checkcode for the
     * number and passes it unchanged to verifyCheckcode, with no user input in between.
     */
    private void fetchCheckcode() {
        String phone = binding.phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        showLoading();
        RemoteServer.get().mobileCheckcode(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Checkcode>(PhoneRegisterActivity.this) {

                    @Override
                    public void onSuccess(Bean<Checkcode> response) {
                        verifyCheckcode(response.getData().getCheckcode());
                    }
                });
    }

    /**
     * Sends the number with the checkcode and act=bind through sendMobilecode2. On success it
     * moves to the password screen, so submitRegister then still needs a six-character code from
     * the input or from the "code" extra.
     */
    private void verifyCheckcode(String checkcode) {
        String phone = binding.phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("checkcode", checkcode);
        params.put("act", "bind");
        showLoading();
        RemoteServer.get().sendMobilecode2(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Boolean>(PhoneRegisterActivity.this) {

                    @Override
                    public void onSuccess(Bean<Boolean> response) {
                        // step is set before the layout switch so that back from this screen
                        // returns to the phone screen.
                        step = 3;
                        showStep(binding.step2Layout);
                    }
                });
    }

    private void sendMobileCode(final boolean showCb) {
        String phone = binding.phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("act", "bind");
        // Any captcha token from an earlier callback is sent again on later sends, because captcha
        // is never cleared in this class.
        if (!TextUtils.isEmpty(captcha)) {
            params.put("captcha", captcha);
        }
        showLoading();
        RemoteServer.get().sendMobilecode(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(PhoneRegisterActivity.this) {
                    // A successful send moves focus to the code field and locks the send button
                    // through startCountdown; on either outcome the loading started above is
                    // hidden.
                    @Override
                    public void onSuccess(Bean<String> response) {
                        showToast2("已发送");
                        binding.vcodeInput.requestFocus();
                        startCountdown();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }


    /**
     * Disables the send button and greys it out, then counts down once per second on the button
     * label; the doOnComplete action re-enables it and restores its label, background and text
     * color.
     */
    private void startCountdown() {
        binding.sendVcodeButton.setClickable(false);
        binding.sendVcodeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_ef));
        binding.sendVcodeButton.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        binding.sendVcodeButton.setText("重新发送(" + countdownSeconds + ")");
        // interval emits 0, 1, 2, … starting one second after subscription, and take(120) stops
        // after 120 values, so the wait lasts about 120 seconds before the button comes back.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS).take(countdownSeconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className, "run() called");
                        binding.sendVcodeButton.setText("获取验证码");
                        binding.sendVcodeButton.setClickable(true);
                        binding.sendVcodeButton.setBackground(ContextCompat.getDrawable(PhoneRegisterActivity.this, R.drawable.shape_circle_dl));
                        binding.sendVcodeButton.setTextColor(Color.WHITE);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Remaining seconds for the label: tick 0 shows 120, the same as the
                        // initial text; tick 119, the last one, shows 1; after that completion
                        // restores the original label.
                        long remain = countdownSeconds - aLong;
                        binding.sendVcodeButton.setText("重新发送(" + remain + ")");
                    }
                });
    }

    /**
     * Checks the typed SMS code on the server with act=bind. Success moves to the password screen
     * without reading the response body; errors go to the observer's default handling, and then
     * loading is hidden.
     */
    private void verifyMobileCode(final String phone, final String mobilecode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("mobile_code", mobilecode);
        params.put("act", "bind");
        showLoading();
        RemoteServer.get().checkMobileCode(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<SendSmsResult>>(PhoneRegisterActivity.this) {

                    @Override
                    public void onSuccess(Bean<SendSmsResult> response) {
                        handleMobileCodeVerified(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }

                    public void handleMobileCodeVerified(Bean<SendSmsResult> bean) {
                        step = 3;
                        showStep(binding.step2Layout);
                    }

                });
    }


    private void submitRegister() {
        String mobile = binding.phoneInput.getText().toString(),
                mobile_code = binding.vcodeInput.getText().toString(),
                password = binding.passwordInput.getText().toString();
        // Extras take precedence over the typed values, so a caller that passed "mobile" and
        // "code" can register from the password screen alone.
        if (!TextUtils.isEmpty(this.mobile)) {
            mobile = this.mobile;
        }
        if (!TextUtils.isEmpty(this.mobileCode)) {
            mobile_code = this.mobileCode;
        }
        if (TextUtils.isEmpty(mobile)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mobile_code) || mobile_code.length() != 6) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入密码");
            return;
        }
        // Only a minimum length is enforced here: seven characters are rejected and eight pass,
        // and no maximum or character check is made before the request.
        if (password.length() < 8) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入8-20位的数字、字母组合");
            return;
        }
        // The "filed" key is sent exactly as spelled. The single password field fills both
        // "password" and "repassword".
        final Map<String, String> promap = new HashMap<>();
        promap.put("filed", "mobile");
        promap.put("password", password);
        promap.put("repassword", password);
        promap.put("mobile_code", mobile_code);
        promap.put("mobile", mobile);
        RemoteServer.get().register(promap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(PhoneRegisterActivity.this) {
                    @Override
                    public void onSuccess(Bean<String> response) {
                        showToast2("注册成功，正在登录");
                        // Logging in rereads the password input, so it uses the same password that
                        // was just registered.
                        loginWithPassword();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }


    /**
     * Hides both step layouts and then shows the one given, so exactly one of them is visible
     * after each call.
     */
    private void showStep(View stepLayout) {
        binding.step1Layout.setVisibility(View.GONE);
        binding.step2Layout.setVisibility(View.GONE);
        stepLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The countdown may never have started, hence the null check before disposing it.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Step 1 leaves the activity. Step 3 reached through the code flow returns to the phone
        // screen, keeping what was typed. Step 3 under the "password" login type leaves, because
        // that flow has no phone screen to return to.
        if (step == 1) {
            super.onBackPressed();
        } else if (step == 3 && !TextUtils.equals(loginType, "password")) {
            step = 1;
            showStep(binding.step1Layout);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The username is the "mobile" extra when present, otherwise the typed phone number. It is
     * saved as "login.name" before the request, so it is stored even if login fails. The request
     * sends an empty token and the from value "PJLAND".
     */
    public void loginWithPassword() {
        String username = binding.phoneInput.getText().toString(),
                password = binding.passwordInput.getText().toString();
        if (!TextUtils.isEmpty(this.mobile)) {
            username = this.mobile;
        }
        if (TextUtils.isEmpty(username)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入帐号或手机");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUtils.showTipsDialog(PhoneRegisterActivity.this, "请输入密码或验证码");
            return;
        }
        Map<String, String> promap = new HashMap<>();
        promap.put("username", username);
        promap.put("password", password);
        promap.put("type", "password");
        PrefsUtils.putPreference(PhoneRegisterActivity.this, "login.name", username);
        promap.put("token", "");
        promap.put("from", "PJLAND");
        showLoading();
        RemoteServer.get().login2(promap)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PasswordToken>>(PhoneRegisterActivity.this) {

                    @Override
                    public void onSuccess(Bean<PasswordToken> response) {
                        handleLoginResult(response);
                    }

                    // User data and token preferences are stored only when both the data and its
                    // token are present. Navigation happens either way: a "weixin" origin triggers
                    // the bind, and anything else opens the main screen.
                    public void handleLoginResult(Bean<PasswordToken> response) {
                        hideLoading();
                        UserDaos user = new UserDaos();
                        PasswordToken data = response.getData();
                        if (data != null && data.getToken() != null) {
                            user.setLogin_token(data.getToken().getToken());
                            user.setToken(data.getToken().getToken());
                            user.setU_mobliechk(data.getU_mobile_check());
                            user.setU_name(data.getU_name());
                            user.setU_id(data.getU_id());
                            UserRepository.getInstance().saveUser(user);
                            PrefsUtils.putPreference(PhoneRegisterActivity.this, "unitag", data.getUnitag());
                            PrefsUtils.putPreference(PhoneRegisterActivity.this, "unitag_time", DateUtils.now());
                            PrefsUtils.putPreference(getApplicationContext(), "token", data.getToken().getToken());
                            // Runs alongside the navigation below and does not delay it; its
                            // result only updates the token time preferences.
                            requestToken(data.getUnitag());
                        }
                        if (TextUtils.equals(loginFrom, "weixin")) {
                            bindWeixinAccount4();
                        } else {
                            gotoMain();
                        }
                    }

                });
    }

    private void requestToken(String unitag) {
        // An empty or null unitag means there is nothing to exchange, so no request is made.
        if (TextUtils.isEmpty(unitag)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("unitag", unitag);
        params.put("token", "");
        params.put("from", "PJLAND");
        RemoteServer.get().buildToken(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Unitag>>(PhoneRegisterActivity.this) {

                    @Override
                    public void onSuccess(Bean<Unitag> response) {
                        saveTokenTime(response);
                    }

                    // Stores the begin and end times of the new token from the response's btime
                    // and etime; a null response or null data leaves the stored times unchanged.
                    public void saveTokenTime(Bean<Unitag> response) {
                        if (response != null && response.getData() != null) {
                            PrefsUtils.putPreference(PhoneRegisterActivity.this, "token_begin_time",
                                    response.getData().getBtime());
                            PrefsUtils.putPreference(PhoneRegisterActivity.this, "token_end_time",
                                    response.getData().getEtime());
                        }

                    }

                });
    }

    private void gotoMain() {
        Intent intent = new Intent();
        // Passes 4 under "const.int" to MainActivity; this activity is not finished here, so it
        // stays on the back stack.
        intent.putExtra("const.int", 4);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    private void bindWeixinAccount4() {
        try {
            // Values are typed as Object because the bind request takes a mixed map. "bind" is set
            // to "Y", and the unionid is sent both at the top level and inside the JSON profile
            // below.
            Map<String, Object> params = new HashMap<>();
            params.put("bind", "Y");
            if (weixinUserInfo == null) {
                return;
            }
            params.put("weixin_unionid", weixinUserInfo.getUnionid());
            // The profile fields are packed into one JSON string under "u_weixin_info". A
            // JSONException from any put is caught below and printed; in that case no request is
            // sent and no navigation happens.
            JSONObject json = new JSONObject();
            json.put("openid", weixinUserInfo.getOpenid());
            json.put("nickname", weixinUserInfo.getNickname());
            json.put("sex", weixinUserInfo.getSex());
            json.put("language", weixinUserInfo.getLanguage());
            json.put("city", weixinUserInfo.getCity());
            json.put("province", weixinUserInfo.getProvince());
            json.put("country", weixinUserInfo.getCountry());
            json.put("headimgurl", weixinUserInfo.getHeadimgurl());
            json.put("privilege", weixinUserInfo.getPrivilege());
            json.put("unionid", weixinUserInfo.getUnionid());
            params.put("u_weixin_info", json.toString());
            RemoteServer.get().bindWeixinAccount(params)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<WeixinId>>(PhoneRegisterActivity.this) {

                        @Override
                        public void onSuccess(Bean<WeixinId> response) {
                            handleWeixinBind(response);
                        }

                        public void handleWeixinBind(Bean<WeixinId> stringBean) {
                            // A non-empty unitag in the response counts as a successful bind and
                            // opens the main screen; otherwise a short toast reports the failure
                            // and the user stays on this screen.
                            if (!TextUtils.isEmpty(stringBean.getData().getUnitag())) {
                                gotoMain();
                            } else {
                                Toast.makeText(PhoneRegisterActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
