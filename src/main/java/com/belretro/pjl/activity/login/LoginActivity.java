/*
 * Drives the login screen: users sign in with a phone number and a six-character SMS code, with an
 * account name and password, or through a wx authorization whose code comes back in a local
 * broadcast. Requesting a code first looks the number up. A success asks for a login code, while a
 * ResultException sets bindMode and asks for a bind code, and that flag later decides whether a
 * checked code logs in or opens the registration agreement. Server calls go through RemoteServer
 * with RxSchedulers. A successful login stores the user and token data, then opens the
 * phone-binding screen or the main screen.
 */
package com.belretro.pjl.activity.login;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.register.ForgetPasswordActivity;
import com.belretro.pjl.activity.register.PhoneRegisterActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PasswordToken;
import com.belretro.pjl.bean.PhoneMsg;
import com.belretro.pjl.bean.SendSmsResult;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.bean.WxID;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivityLoginBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.ResultException;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.NoUnderlineClickableSpan;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @desc 平台登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * True while the password field is masked: it starts true to match the masked input type set
     * in initData, and the eye button flips it together with the input type and icon.
     */
    boolean passwordVisible = true;

    /**
     * 0 means SMS-code login and 1 means password login; submitLogin reads it to choose which
     * fields to check and which request to send.
     */
    int loginMode;
    /**
     * Optional "mobile" extra used only to prefill the phone field.
     */
    private String mobile;
    /**
     * From the "const.bool" extra; when true, Back opens MainActivity and finishes instead of the
     * default behaviour.
     */
    boolean returnToMain;
    /**
     * Set only by checkMobileRegistered, so it reflects the last number looked up, and stays false
     * if no code was requested on this screen.
     */
    boolean bindMode = false; // true-绑定模式 false-登录模式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData() {
        // Matches the initial ViewSwitcher child; showPhoneLoginMode below sets it again and wires
        // the toggle label.
        loginMode = 0;
        mobile = getIntent().getStringExtra("mobile");
        returnToMain = getIntent().getBooleanExtra("const.bool", false);

        binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Registered here and unregistered in onDestroy; the pair must stay balanced so the
        // receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                wxLoginReceiver,
                new IntentFilter("WxLogin.success"));


        showPhoneLoginMode();
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLogin();
            }
        });

        // Read once when the screen opens, so a later change to the preference takes effect only
        // on the next launch; 0 skips the captcha step entirely.
        int captchaStatus = (int) PrefsUtils.getPreference(App.getAppContext(), "aptcha_status", 0);
        binding.getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (captchaStatus == 0) {
                    checkMobileRegistered();
                } else {
                    // The verify token is kept in the captcha field, and sendSmsCode adds it to
                    // the request whenever it is non-empty, so one token is reused for later sends
                    // too.
                    showCaptchaVerify(binding.phoneEdit.getText().toString(), new CaptchaCallback() {
                        @Override
                        public void onToken(String verifyToken) {
                            captcha = verifyToken;
                            checkMobileRegistered();
                        }
                    });
                }

            }
        });
        binding.registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null arguments make the agreement dialog open a plain registration with no
                // mobile or code extras.
                showAgreementDialog(null, null);
            }
        });
        binding.forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });


        binding.wxLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same agreement checkbox guard as submitLogin, applied before any
                // authorization request is sent.
                if (!binding.checkBox.isChecked()) {
                    DialogUtils.showTipsDialog(LoginActivity.this, "请阅读并勾选页面协议");
                    return;
                }
                startWeixinLogin();
            }
        });
        if (!TextUtils.isEmpty(mobile)) {
            binding.phoneEdit.setText(mobile);
        }

        binding.showPwdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordVisible) {
                    passwordVisible = false;
                    // Switching the input type can move the cursor, so the block below puts it
                    // back at the end of any existing text.
                    binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.showPwdImage.setBackgroundResource(R.drawable.show_pwd);
                } else {
                    passwordVisible = true;
                    binding.showPwdImage.setBackgroundResource(R.drawable.hide_pwd);
                    binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (!TextUtils.isEmpty(binding.passwordEdit.getText().toString())) {
                    binding.passwordEdit.setSelection(binding.passwordEdit.getText().toString().length());
                }

            }
        });

        binding.serviceUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = RemoteServer.getH5Url() + "help/view?artid=8";
                WebActivity.startWebActivity(LoginActivity.this, url);
            }
        });
        binding.servicePolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = RemoteServer.getH5Url() + "help/view?artid=27";
                WebActivity.startWebActivity(LoginActivity.this, url);
            }
        });
        // retry(2) re-subscribes up to twice on error, so the app id is fetched in at most three
        // attempts; until one succeeds, wxAppId stays null and startWeixinLogin refuses to start.
        RemoteServer.get().getWxID()
                .retry(2)
                .compose(RxSchedulers.<Bean<WxID>>composeSchedulers())
                .subscribe(new BeanObserver<WxID>(this) {
                    @Override
                    public void onSuccess(Bean<WxID> bean) {
                        if (bean.getData() != null) {
                            wxAppId = bean.getData().getAppid();
                            UserRepository.getInstance().setToken(wxAppId);
                            // The API object is created and registered only after the id arrives;
                            // startWeixinLogin relies on wxAppId being set at the same point, so
                            // wxApi is never used while null.
                            wxApi = WXAPIFactory.createWXAPI(LoginActivity.this, wxAppId);
                            wxApi.registerApp(wxAppId);
                        }

                    }
                });
        binding.getCodeText.setClickable(true);
    }

    /**
     * Sends a SendAuth request with the userinfo scope; the result is not returned here but
     * arrives later as the "WxLogin.success" broadcast handled by wxLoginReceiver.
     */
    private void startWeixinLogin() {
        if (wxAppId == null) {
            Toast.makeText(this, "请稍等再按", Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println("");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "acme request login";
        wxApi.sendReq(req);
    }

    /**
     * Looks the number up before sending a code: success means a login code is requested, while a
     * ResultException (a server-side rejection) marks the number for binding and requests a bind
     * code; any other error is passed to the default handler.
     */
    private void checkMobileRegistered() {
        String mobile = binding.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            DialogUtils.showTipsDialog(this, "请输入手机号");
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("mobile", mobile);
        showLoading();
        RemoteServer.get().getUserByMobile(data)
                .compose(RxSchedulers.<Bean<PhoneMsg>>composeSchedulers())
                .subscribe(new TObserver<Bean<PhoneMsg>>(this) {
                    @Override
                    public void onSuccess(Bean<PhoneMsg> bean) {
                        bindMode = false;
                        sendSmsCode(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!(e instanceof ResultException)) {
                            super.onError(e);
                            hideLoading();
                            return;
                        }
                        // The flag must be set before sendSmsCode so the request carries act=bind,
                        // and verifyMobileCodeAndLogin later checks the code with the same act
                        // value.
                        bindMode = true;
                        sendSmsCode(true);
                        hideLoading();
                    }
                });
    }

    /**
     * Builds the SMS request from the current phone field, with act set to "bind" or "login" from
     * the argument and the captcha token added only when one is held.
     */
    private void sendSmsCode(boolean bindmode) {
        String mobile = binding.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            DialogUtils.showTipsDialog(this, "请输入手机号");
            return;
        }
        showLoading();
        Map<String, String> data = new HashMap<>();
        data.put("mobile", mobile);
        if(bindmode){
            data.put("act", "bind");
        }else{
            data.put("act", "login");
        }
        if(!TextUtils.isEmpty(captcha)){
            data.put("captcha", captcha);
        }
        RemoteServer.get().sendMobilecode(data)
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {

                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // Failures while showing the confirmation dialog or toast are swallowed so
                        // the countdown and focus change below still run.
                        try {
                            DialogUtils.showTipsDialog(LoginActivity.this, "已发送验证码到手机" + mobile);
                            showToast2("发送成功");
                        } catch (Exception e) {

                        }
                        // The countdown disables the button, which stops repeated sends for the
                        // next 120 seconds.
                        startCountdown();
                        binding.codeEdit.requestFocus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Each mode method rebinds the toggle label so one click moves to the other mode, advances the
     * switcher and relabels the toggle with the name of the mode it now leads back to.
     */
    private void showPhoneLoginMode() {
        loginMode = 0;
        binding.loginLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPasswordLoginMode();
                binding.switcher.showNext();
                binding.loginLeftText.setText("短信验证码登录");
            }
        });
    }

    private void showPasswordLoginMode() {
        loginMode = 1;
        binding.loginLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoneLoginMode();
                binding.switcher.showNext();
                binding.loginLeftText.setText("账号密码登录");
            }
        });
    }

    /**
     * Checks the agreement box and the fields for the current mode, builds the request map,
     * remembers the entered phone or account name in preferences, then either checks the SMS code
     * first or logs in straight away with the password.
     */
    private void submitLogin() {
        if (!binding.checkBox.isChecked()) {
            DialogUtils.showTipsDialog(this, "请阅读并勾选页面协议");
            return;
        }
        String name, password;
        if (loginMode == 0) {
            name = binding.phoneEdit.getText().toString();
            password = binding.codeEdit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                DialogUtils.showTipsDialog(this, "请输入正确的手机号");
                return;
            }
            // SMS mode accepts only a code of exactly six characters, so "12345" or "1234567" is
            // rejected before any request is sent.
            if (TextUtils.isEmpty(password) || password.length() != 6) {
                DialogUtils.showTipsDialog(this, "请输入正确的验证码");
                return;
            }
        } else {
            name = binding.nameEdit.getText().toString();
            password = binding.passwordEdit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                DialogUtils.showTipsDialog(this, "请输入帐号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                DialogUtils.showTipsDialog(this, "请输入8-20位的数字、字母组合");
                return;
            }
        }
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showTipsDialog(this, "请输入帐号或手机");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUtils.showTipsDialog(this, "请输入密码或验证码");
            return;
        }
        // The map always carries "type" plus an empty "token" and a "from" tag; SMS mode sends
        // mobile/mobile_code and password mode sends username/password.
        String type = "password";
        Map<String, String> data = new HashMap<>();
        if (loginMode == 0) {
            type = "mobile";
            data.put("type", type);
            data.put("mobile", name);
            data.put("mobile_code", password);
            PrefsUtils.putPreference(this, "login.phone", name);
        } else {
            type = "password";
            data.put("username", name);
            data.put("password", password);
            data.put("type", type);
            PrefsUtils.putPreference(this, "login.name", name);
        }
        data.put("token", "");
        data.put("from", "PJLAND");
        showLoading();
        if (TextUtils.equals(type, "mobile")) {
            verifyMobileCodeAndLogin(name, password, type, data);
        } else {
            loginWithPassword(type, data);
        }

    }

    /**
     * Checks the code with the same act value used when it was sent; in bind mode a valid code
     * opens the agreement dialog with the number and code for registration, otherwise the prepared
     * map goes to login2.
     */
    private void verifyMobileCodeAndLogin(String name, String password, final String type, Map<String, String> data) {
        Map<String, String> para = new HashMap<>();
        para.put("mobile", name);
        para.put("mobile_code", password);
        if(bindMode){
            para.put("act", "bind");
        }else{
            para.put("act", "login");
        }
        RemoteServer.get().checkMobileCode(para)
                .compose(RxSchedulers.<Bean<SendSmsResult>>composeSchedulers())
                .subscribe(new TObserver<Bean<SendSmsResult>>(this) {

                    @Override
                    public void onSuccess(Bean<SendSmsResult> bean) {
                        hideLoading();
                        if (bindMode) {
                            showAgreementDialog(name, password);
                        } else {
                            loginWithPassword(type, data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ResultException shows its server message in a tip dialog; every other
                        // error goes to the default handler, and loading is hidden in both cases.
                        if (e instanceof ResultException) {
                            DialogUtils.showTipsDialog(LoginActivity.this, ((ResultException) e).getErrMsg());
                        } else {
                            super.onError(e);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Sends login2 for both password login and verified SMS codes. On success it saves a UserDaos
     * built from the token and stores unitag and token preferences, then routes by the stored
     * user's mobile-check flag.
     */
    private void loginWithPassword(final String type, Map<String, String> data) {
        RemoteServer.get().login2(data)
                .compose(RxSchedulers.<Bean<PasswordToken>>composeSchedulers())
                .subscribe(new TObserver<Bean<PasswordToken>>(this) {

                    @Override
                    public void onSuccess(Bean<PasswordToken> bean) {
                        hideLoading();

                        UserDaos user = new UserDaos();
                        PasswordToken token = bean.getData();
                        // If the response has no token, nothing is saved, and the routing below
                        // reads whatever user UserRepository already holds.
                        if (token != null && token.getToken() != null) {
                            user.setLogin_token(token.getToken().getToken());
                            user.setToken(token.getToken().getToken());
                            user.setU_mobliechk(token.getU_mobile_check());
                            user.setU_name(token.getU_name());
                            user.setU_id(token.getU_id());
                            UserRepository.getInstance().saveUser(user);

                            PrefsUtils.putPreference(LoginActivity.this, "unitag", token.getUnitag());
                            PrefsUtils.putPreference(LoginActivity.this, "unitag_time", DateUtils.now());

                            PrefsUtils.putPreference(getApplicationContext(), "token", token.getToken().getToken());
                            saveTokenTimes(token.getUnitag());
                        }

                        // "N" sends the user to bind a phone; any other value, including null,
                        // opens the main screen.
                        if ("N".equals(UserRepository.getInstance().getUser().getU_mobliechk())) {
                            gotoBandPhone();
                        } else {
                            gotoMainActivity();
                        }
                        // Only a successful password login resets the wrong-password count; SMS
                        // logins leave it unchanged.
                        if (TextUtils.equals(type, "password")) {
                            passwordErrorCount = 0;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals(type, "password")) {
                            if (e instanceof ResultException) {
                                ResultException e2 = (ResultException) e;
                                if (TextUtils.equals("password_error", e2.getCode())) {
                                    // Counts only "password_error" results in password mode. With
                                    // attempts one and two the default error is shown; from the
                                    // third onward (3, 4, …) a dialog shows the server message
                                    // with a button that opens ForgetPasswordActivity.
                                    passwordErrorCount++;
                                    if (passwordErrorCount >= 3) {
                                        String content = e2.getErrMsg();
                                        new CusDialog().buildTip(LoginActivity.this)
                                                .setContent(content)
                                                .setOK("找回密码", new CusDialog.OnOKCallback() {
                                                            @Override
                                                            public void onCall() {
                                                                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                                                            }
                                                        }
                                                ).show();
                                    } else {
                                        super.onError(e);
                                    }
                                } else {
                                    super.onError(e);
                                }
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Wrong-password count for the life of this activity; it is not saved, so a new screen starts
     * again at zero.
     */
    private int passwordErrorCount;

    /**
     * Does nothing for an empty unitag; otherwise requests token times and stores the begin and
     * end values in preferences. Failures fall to the default TObserver handling and leave the old
     * values in place.
     */
    private void saveTokenTimes(String unitag) {
        if (TextUtils.isEmpty(unitag)) return;
        Map<String, String> data = new HashMap<>();
        data.put("unitag", unitag);
        data.put("token", "");
        data.put("from", "PJLAND");
        RemoteServer.get().buildToken(data)
                .compose(RxSchedulers.<Bean<Unitag>>composeSchedulers())
                .subscribe(new TObserver<Bean<Unitag>>(this) {
                    @Override
                    public void onSuccess(Bean<Unitag> bean) {
                        PrefsUtils.putPreference(LoginActivity.this, "token_begin_time", bean.getData().getBtime());
                        PrefsUtils.putPreference(LoginActivity.this, "token_end_time", bean.getData().getEtime());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (returnToMain) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void gotoBandPhone() {
        startActivity(new Intent(this, BandPhoneActivity.class));
    }

    private void gotoMainActivity() {
        Intent intent = new Intent();
        // The fixed "const.int" value 4 is passed unchanged to MainActivity.
        intent.putExtra("const.int", 4);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    private void gotoWxLogin() {
        Intent intent = new Intent(this, WXLoginActivity.class);
        // Passes the authorization code saved by the broadcast receiver; called from the idle
        // handler after that field is set.
        intent.putExtra("const.KEY", wxCode);
        startActivity(intent);
    }

    /**
     * Stays null until the app id request succeeds.
     */
    private IWXAPI wxApi;
    private String wxAppId;
    private String captcha;

    /**
     * Countdown length in seconds; it sets both the number of ticks and the first number shown.
     */
    int countdownSeconds = 120;
    private Disposable countdownDisposable;

    /**
     * Disables and greys out the get-code button, then ticks once a second. Tick x shows 120 − x,
     * so x=0 shows 120 and the last tick x=119 shows 1; after 120 ticks, doOnComplete restores the
     * label, clickability and blue style.
     */
    private void startCountdown() {
        binding.getCodeText.setClickable(false);
        binding.getCodeText.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_ef));
        binding.getCodeText.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        binding.getCodeText.setText("重新发送(" + countdownSeconds + ")");
        // The subscription is kept so onDestroy can dispose it and stop updates to views after the
        // screen is gone.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.<Long>composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        binding.getCodeText.setText("获取验证码");
                        binding.getCodeText.setClickable(true);
                        binding.getCodeText.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_blue_empty_20));
                        binding.getCodeText.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.blue));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long x) throws Exception {
                        binding.getCodeText.setText("重新发送(" + (countdownSeconds - x) + ")");
                    }
                });

    }

    /**
     * Reacts only to "WxLogin.success", storing the code from the "const.KEY" extra and then
     * deferring navigation to an idle handler.
     */
    BroadcastReceiver wxLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WxLogin.success".equals(action)) {
                wxCode = intent.getStringExtra("const.KEY");
                // Runs gotoWxLogin once the current looper has no pending messages, not from
                // inside onReceive.
                Looper.myQueue().addIdleHandler(new WxLoginIdleHandler());
            }
        }
    };

    String wxCode;

    /**
     * Returning false removes the handler after its first run, so each broadcast opens
     * WXLoginActivity once.
     */
    class WxLoginIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            gotoWxLogin();
            return false;
        }
    }

    /**
     * Shows a non-cancellable-by-outside-touch agreement dialog. Agreeing opens
     * PhoneRegisterActivity, adding mobile, code and "password" extras only when both arguments
     * are non-empty; any exception while building the dialog is printed and the dialog is skipped.
     */
    private void showAgreementDialog(String moblie, String code) {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login_first_agreement, null, false);
            dialog.setContentView(contentView);
            dialog.show();

            TextView cancelView = contentView.findViewById(R.id.cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView agreeView = contentView.findViewById(R.id.agree);
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(LoginActivity.this, PhoneRegisterActivity.class);
                    if(!TextUtils.isEmpty(moblie) && !TextUtils.isEmpty(code)){
                        intent.putExtra("mobile", moblie);
                        intent.putExtra("code", code);
                        intent.putExtra("const.string", "password");
                    }
                    startActivity(intent);
                }
            });

            TextView contentAgree = contentView.findViewById(R.id.agree_text);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The sentence is 27 characters long: indices 14–19 hold the first bracketed title and
            // 21–26 the second, with index 20 the joining character between them.
            builder.append("点击同意即表示您已阅读并同意《用户协议》与《隐私政策》");
            // Span 14 to 20 opens the same artid=8 page as serviceUserText.
            builder.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = RemoteServer.getH5Url() + "help/view?artid=8";
                    WebActivity.startWebActivity(LoginActivity.this, url);
                }
            }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Span 21 to the end (27) opens the same artid=27 page as servicePolicyText.
            builder.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = RemoteServer.getH5Url() + "help/view?artid=27";
                    WebActivity.startWebActivity(LoginActivity.this, url);
                }
            }, 21, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4896fb")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4896fb")), 21, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the clickable spans would not be delivered.
            contentAgree.setMovementMethod(LinkMovementMethod.getInstance());
            contentAgree.setText(builder);

            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent on this screen, so it is checked before disposing.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxLoginReceiver);
    }
}
