/*
 * Signs a user in after a WeChat authorization: the code from the launching intent is exchanged
 * for the WeChat profile, which is then used for a third-party login by unionid. If that login
 * returns a token, the user is saved and either sent to phone binding or taken through the unitag
 * token request and WeChat account binding to the main screen. If not, the phone form is revealed.
 * Sending a code first looks up the mobile, which sets bindMode and the act of the SMS request.
 * Logging in verifies the code and then either logs in by mobile or opens registration after an
 * agreement dialog. The callbacks share wxUserInfo, bindMode and captcha, so a code must be sent
 * before it is verified for bindMode to match the mobile.
 */
package com.belretro.pjl.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.register.PhoneRegisterActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PasswordToken;
import com.belretro.pjl.bean.PhoneMsg;
import com.belretro.pjl.bean.SendSmsResult;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.bean.UserToken;
import com.belretro.pjl.bean.WeixinId;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivityWxLoginBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.ResultException;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.NoUnderlineClickableSpan;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * @Description: 微信登录
 */
public class WXLoginActivity extends BaseActivity<ActivityWxLoginBinding> {

    /**
     * WeChat authorization code read from the "const.KEY" extra; when it is absent, init shows an
     * error toast and closes the screen.
     */
    private String wxCode;
    /**
     * Length of the resend countdown in seconds, used both as the number of ticks and as the first
     * label value; the countdown never changes it, so every send restarts at 120.
     */
    private int countdownSeconds = 120;
    /**
     * Set by checkMobileRegistered: true when the mobile lookup failed with a ResultException
     * (treated as unregistered), false when it succeeded. It keeps its default of false until a
     * code is sent. checkSmsCode reads it to choose the act and whether to register or log in.
     */
    private boolean bindMode = false;
    /**
     * Profile from getWxUserByCode, stored in the first step of loginByWxCode and later passed to
     * phone binding, registration and bindWeixinAccount3. While it is null, bindWeixinAccount3
     * returns without sending a request.
     */
    private WxUserInfo wxUserInfo = null;
    /**
     * Token from the captcha check, added to SMS requests when it is not empty. It is not cleared
     * after use, so later sends reuse it.
     */
    private String captcha;
    /**
     * The running countdown subscription, disposed when the screen is destroyed.
     */
    private Disposable countdownDisposable;


    @Override
    protected void init() {
        // init starts the login request and then makes sendCode clickable right away, without
        // waiting for the response.
        wxCode = getIntent().getStringExtra("const.KEY");
        if (wxCode == null) {
            showToast("出错啦！");
            finish();
            return;
        }
        loginByWxCode(wxCode);
        binding.sendCode.setClickable(true);
    }

    /**
     * Chains two requests with flatMap: the profile lookup by code, then login3 with type weixin
     * and the profile's unionid. The phone form is set up only when login gives no token or fails.
     * A WeChat account that already has a token goes straight on to binding or the main screen
     * without showing it.
     */
    public void loginByWxCode(String code) {
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        RemoteServer.get().getWxUserByCode(map)
                .flatMap(new Function<Bean<WxUserInfo>, ObservableSource<Bean<UserToken>>>() {
                    @Override
                    public ObservableSource<Bean<UserToken>> apply(Bean<WxUserInfo> wxUserInfoBean) throws Exception {
                        // Stored before login3 runs, so the profile is available to the fallback
                        // phone flow even when the login returns no token.
                        wxUserInfo = wxUserInfoBean.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("token", "");
                        map.put("type", "weixin");
                        map.put("from", "PJLAND");
                        // Reads getData() again; if the profile response has no data, this throws
                        // inside flatMap, and the error reaches onError, which shows the phone
                        // form.
                        map.put("unionid", wxUserInfoBean.getData().getUnionid());
                        return RemoteServer.get().login3(map);
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<UserToken>>(this) {

                    @Override
                    public void onSuccess(Bean<UserToken> userTokenBean) {
                        // The one token string is stored three times: as login_token, as token in
                        // the saved user, and as the "token" preference. The unitag is also
                        // stored, with the time it was saved.
                        UserDaos userDaos = new UserDaos();

                        UserToken temp = userTokenBean.getData();
                        if (temp != null && temp.getToken() != null) {
                            userDaos.setLogin_token(temp.getToken().getToken());
                            userDaos.setToken(temp.getToken().getToken());
                            userDaos.setU_mobliechk(temp.getU_mobile_check());
                            userDaos.setU_name(temp.getU_name());
                            userDaos.setU_id(temp.getU_id());
                            UserRepository.getInstance().saveUser(userDaos);
                            PrefsUtils.putPreference(WXLoginActivity.this.getApplicationContext(), "token", temp.getToken().getToken());
                            PrefsUtils.putPreference(WXLoginActivity.this, "unitag", temp.getUnitag());
                            PrefsUtils.putPreference(WXLoginActivity.this, "unitag_time", DateUtils.now());
                        }
                        // No token means this WeChat account has no linked user yet, so loading is
                        // cleared and the phone form lets the user sign in or register by mobile.
                        if (temp == null || temp.getToken() == null) {
                            setupClickListeners();
                            hideLoading();
                            return;
                        }
                        // Reached only with a token, so the check below reads the user just filled
                        // in. A mobile flag of "N" opens phone binding, which closes this screen.
                        // Any other flag continues with buildUserToken and then
                        // bindWeixinAccount3.
                        UserRepository.getInstance().saveUser(userDaos);
                        //跳转到绑定手机号界面
                        if (UserRepository.getInstance().getUser() != null && "N".equals(UserRepository.getInstance().getUser().getU_mobliechk())) {
                            openBindPhone();
                        } else {
                            if (temp != null){
                                buildUserToken(temp.getUnitag());
                            }
                        }
                    }

                    @Override
                    public boolean onFail() {
                        // Failure of either chained request falls back to the phone form and
                        // clears the loading state.
                        setupClickListeners();
                        hideLoading();
                        return false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same fallback as onFail, for errors delivered through onError.
                        setupClickListeners();
                        hideLoading();
                    }
                });
    }

    /**
     * Requests the token validity window for a unitag and stores its start and end times before
     * binding the WeChat account. An empty or null unitag ends the flow here with no further
     * request.
     */
    private void buildUserToken(String unitag) {
        if (TextUtils.isEmpty(unitag)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("unitag", unitag);
        map.put("token", "");
        map.put("from", "PJLAND");
        RemoteServer.get().buildToken(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Unitag>>(this) {
                    @Override
                    public void onSuccess(Bean<Unitag> unitagBean) {
                        // Assumes the response carries data; getBtime and getEtime are read from
                        // it directly.
                        PrefsUtils.putPreference(WXLoginActivity.this, "token_begin_time", unitagBean.getData().getBtime());
                        PrefsUtils.putPreference(WXLoginActivity.this, "token_end_time", unitagBean.getData().getEtime());
                        bindWeixinAccount3();
                    }
                });
    }

    /**
     * Hands the WeChat profile to BandPhoneActivity as a Serializable under "weixinInfo", in the
     * "WeiXinBind" mode. This screen is then finished, so Back does not return to it.
     */
    private void openBindPhone() {
        Intent intent = new Intent();
        intent.putExtra("const.string", "WeiXinBind");
        Bundle bundle = new Bundle();
        bundle.putSerializable("weixinInfo", wxUserInfo);
        intent.putExtras(bundle);
        intent.setClass(WXLoginActivity.this, BandPhoneActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Opens MainActivity with the int extra 4; this screen is not finished here.
     */
    private void goToMain() {
        this.hideLoading();
        Intent intent = new Intent();
        intent.putExtra("const.int", 4);
        intent.setClass(WXLoginActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Reveals the scroll holding the phone form and attaches its listeners. It runs on each
     * fallback path, and a repeat call only replaces the listeners, because a view holds a single
     * click listener.
     */
    private void setupClickListeners() {
        binding.weixinBindScroll.setVisibility(View.VISIBLE);
        binding.serviceUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Article 8 is also the target of the 《用户协议》 link in the agreement dialog.
                String url = RemoteServer.getH5Url() + "help/view?artid=8";
                WebActivity.startWebActivity(WXLoginActivity.this, url);
            }
        });
        binding.servicePolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Article 27 is also the target of the 《隐私政策》 link in the agreement dialog.
                String url = RemoteServer.getH5Url() + "help/view?artid=27";
                WebActivity.startWebActivity(WXLoginActivity.this ,url);
            }
        });
        // Read once, when the listeners are set: 0 sends the code directly, and any other value
        // requires a captcha first, whose token is kept in captcha. A later change to the
        // preference has no effect until this method runs again.
        int aptchaStatus = (int) PrefsUtils.getPreference(App.getAppContext(),"aptcha_status",0);
        binding.sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aptchaStatus == 0) {
                    checkMobileRegistered();
                }else {
                    showCaptchaVerify(binding.phoneEdit.getText().toString(), new BaseActivity.CaptchaCallback() {
                        @Override
                        public void onToken(String token) {
                            captcha = token;
                            checkMobileRegistered();
                        }
                    });
                }
            }
        });
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox must be ticked before the phone and code are even
                // validated.
                if (!binding.agreeCheckBox.isChecked()) {
                    showToast("请阅读并勾选页面协议");
                    return;
                }
                WXLoginActivity.this.verifyPhoneCode();
            }
        });
    }

    /**
     * Uses the mobile lookup as a registration test. Success requests a login code, and a
     * ResultException requests a bind code. Each send then shows its own loading state.
     */
    private void checkMobileRegistered() {
        String phone = binding.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(WXLoginActivity.this, "请输入手机号");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        RemoteServer.get().getUserByMobile(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PhoneMsg>>(this) {
                    @Override
                    public void onSuccess(Bean<PhoneMsg> phoneMsgBean) {
                        // The mobile has an account, so the code is for login, and verification
                        // will later call loginByPassword.
                        bindMode = false;
                        sendSmsCode(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A server-side error is treated as an unregistered mobile. The code is
                        // then requested with act "bind". Other errors just clear the loading state.
                        if (!(e instanceof ResultException)) {
                            WXLoginActivity.this.hideLoading();
                            showToast("出错啦！");
                            return;
                        }
                        bindMode = true;
                        sendSmsCode(true);
                        WXLoginActivity.this.hideLoading();
                    }
                });
    }

    /**
     * The parameter shadows the field with the same value. Only the act changes: bind for an
     * unregistered mobile, login otherwise. An empty phone shows a tip and sends nothing.
     */
    private void sendSmsCode(boolean bindMode) {
        String phone = binding.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(WXLoginActivity.this, "请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        if (bindMode) {
            map.put("act", "bind");
        } else {
            map.put("act", "login");
        }

        // The captcha token is attached only when the captcha path has produced one.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }
        this.showLoading();
        RemoteServer.get().sendMobilecode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> stringBean) {
                        WXLoginActivity.this.showToast("发送成功");
                        WXLoginActivity.this.startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ResultException) {
                            DialogUtils.showTipsDialog(WXLoginActivity.this, ((ResultException) e).getErrMsg());
                        }
                        WXLoginActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Locks the send button in a grey style with the label 重新发送(120), and moves focus and the
     * keyboard to the code field so the user can type the code.
     */
    private void startCountdown() {
        binding.sendCode.setClickable(false);
        binding.sendCode.setBackground(ContextCompat.getDrawable(WXLoginActivity.this, R.drawable.shape_circle_ef));
        binding.sendCode.setTextColor(ContextCompat.getColor(WXLoginActivity.this, R.color.gray_c9));
        binding.sendCode.setText("重新发送(" + countdownSeconds + ")");
        binding.codeEdit.requestFocus();
        CommonUtils.showKeyboard(binding.codeEdit);

        // take(countdownSeconds) emits ticks 0 to 119, one per second. The label counts 120 down
        // to 1, and completion resets the button after about 120 seconds. The subscription is
        // kept so it can be disposed when the screen is destroyed.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className, "run() called");
                        binding.sendCode.setText("获取验证码");
                        binding.sendCode.setClickable(true);
                        binding.sendCode.setBackground(ContextCompat.getDrawable(WXLoginActivity.this, R.drawable.shape_blue_empty_20));
                        binding.sendCode.setTextColor(ContextCompat.getColor(WXLoginActivity.this, R.color.blue));
                    }
                }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.d(className, "accept() called with: aLong = [" + aLong + "]");
                binding.sendCode.setText("重新发送(" + (countdownSeconds - aLong) + ")");
            }
        });
    }

    /**
     * Checks that the phone is not empty and the code is exactly 6 characters, so "12345" is
     * rejected before any request. It builds the mobile-login parameters up front and saves the
     * phone under login.phone before the code is checked.
     */
    private void verifyPhoneCode() {
        String phone = binding.phoneEdit.getText().toString();
        String mobile_code = binding.codeEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(WXLoginActivity.this, "请输入正确的手机");
            return;
        }
        if (TextUtils.isEmpty(mobile_code) || mobile_code.length() != 6) {
            DialogUtils.showTipsDialog(WXLoginActivity.this, "请输入正确的验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "mobile");
        params.put("mobile", phone);
        params.put("mobile_code", mobile_code);
        PrefsUtils.putPreference(this, "login.phone", phone);
        params.put("token", "");
        params.put("from", "PJLAND");
        showLoading();
        // The params map is used only if checkSmsCode takes the login path.
        checkSmsCode(phone, mobile_code, "mobile", params);
    }

    /**
     * Verifies the code with an act chosen from the current bindMode. If no code was sent in this
     * screen, bindMode is still false and the act is login. On success, a registered mobile logs
     * in with params, and an unregistered one goes through the agreement dialog to registration.
     */
    private void checkSmsCode(String phone, String mobile_code, String type, Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("mobile_code", mobile_code);
        if (bindMode) {
            map.put("act", "bind");
        } else {
            map.put("act", "login");
        }
        RemoteServer.get().checkMobileCode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<SendSmsResult>>(this) {
                    @Override
                    public void onSuccess(Bean<SendSmsResult> sendSmsResultBean) {
                        WXLoginActivity.this.hideLoading();
                        if (bindMode) {
                            //未注册 去绑定
                            showAgreementDialog(phone, mobile_code);
                        } else {
                            //已经注册 直接登录
                            loginByPassword(params);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A server error shows its message, and loading is cleared in every error
                        // case.
                        if (e instanceof ResultException) {
                            DialogUtils.showTipsDialog(WXLoginActivity.this, ((ResultException) e).getErrMsg());
                        }
                        WXLoginActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Asks for consent before registering a new mobile. Cancel only dismisses the dialog. Agree
     * opens PhoneRegisterActivity with the WeChat profile, the phone, the verified code, a
     * "weixin" marker and the "password" mode, and this screen stays open.
     */
    private void showAgreementDialog(final String phone, final String code) {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_first_agreement, null, false);
            dialog.setContentView(view);
            dialog.show();
            TextView cancel = view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView agree = view.findViewById(R.id.agree);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // 跳转到绑定手机号界面
                    Intent intent = new Intent(WXLoginActivity.this, PhoneRegisterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weixinInfo", wxUserInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("weixin", "weixin");
                    intent.putExtra("mobile", phone);
                    intent.putExtra("code", code);
                    intent.putExtra("const.string", "password");
                    startActivity(intent);
                }
            });
            TextView textView = (TextView) view.findViewById(R.id.agree_text);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("点击同意即表示您已阅读并同意《用户协议》与《隐私政策》");
            // The span offsets match the fixed text: indices 14 to 20 cover 《用户协议》, 20 is 与, and
            // 21 to 27 (the full length) cover 《隐私政策》. Editing the sentence requires moving these
            // offsets too.
            spannableString.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String url = RemoteServer.getH5Url() + "help/view?artid=8";
                    WebActivity.startWebActivity(WXLoginActivity.this, url);
                }
            }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String url = RemoteServer.getH5Url() + "help/view?artid=27";
                    WebActivity.startWebActivity(WXLoginActivity.this, url);
                }
            }, 21, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4896fb")), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4896fb")), 21, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, the clickable spans would not receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);

            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            // Any failure while building the dialog is only printed, so the user stays on the
            // form.
            e.printStackTrace();
        }

    }


    /**
     * Logs in by mobile and code, then saves the user and preferences as the WeChat path does. It
     * continues with buildUserToken and bindWeixinAccount3, linking the WeChat profile to this
     * mobile account before the main screen opens. A response without a token only clears the
     * loading state.
     */
    private void loginByPassword(Map<String, String> map) {
        RemoteServer.get().login2(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PasswordToken>>(this) {

                    @Override
                    public void onSuccess(Bean<PasswordToken> passwordTokenBean) {
                        WXLoginActivity.this.hideLoading();
                        UserDaos userDaos = new UserDaos();
                        PasswordToken temp = passwordTokenBean.getData();
                        if (temp != null && temp.getToken() != null) {
                            userDaos.setLogin_token(temp.getToken().getToken());
                            userDaos.setToken(temp.getToken().getToken());
                            userDaos.setU_mobliechk(temp.getU_mobile_check());
                            userDaos.setU_name(temp.getU_name());
                            userDaos.setU_id(temp.getU_id());
                            UserRepository.getInstance().saveUser(userDaos);
                            PrefsUtils.putPreference(WXLoginActivity.this, "unitag", temp.getUnitag());
                            PrefsUtils.putPreference(WXLoginActivity.this, "unitag_time", DateUtils.now());
                            PrefsUtils.putPreference(WXLoginActivity.this.getApplicationContext(), "token", temp.getToken().getToken());
                            buildUserToken(temp.getUnitag());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ResultException) {
                            DialogUtils.showTipsDialog(WXLoginActivity.this, ((ResultException) e).getErrMsg());
                        }
                        WXLoginActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Sends bind Y with the unionid and the whole profile as a JSON string in u_weixin_info. A
     * response with a non-empty unitag opens the main screen, while an empty one shows 绑定失败.
     * Errors from building the JSON are caught and printed.
     */
    private void bindWeixinAccount3() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("bind", "Y");
            if (wxUserInfo == null) {
                return;
            }
            map.put("weixin_unionid", wxUserInfo.getUnionid());
            JSONObject jsonIdCard = new JSONObject();
            jsonIdCard.put("openid", wxUserInfo.getOpenid());
            jsonIdCard.put("nickname", wxUserInfo.getNickname());
            jsonIdCard.put("sex", wxUserInfo.getSex());
            jsonIdCard.put("language", wxUserInfo.getLanguage());
            jsonIdCard.put("city", wxUserInfo.getCity());
            jsonIdCard.put("province", wxUserInfo.getProvince());
            jsonIdCard.put("country", wxUserInfo.getCountry());
            jsonIdCard.put("headimgurl", wxUserInfo.getHeadimgurl());
            jsonIdCard.put("privilege", wxUserInfo.getPrivilege());
            jsonIdCard.put("unionid", wxUserInfo.getUnionid());
            map.put("u_weixin_info", jsonIdCard.toString());
            RemoteServer.get().bindWeixinAccount(map)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<WeixinId>>(this) {
                        @Override
                        public void onSuccess(Bean<WeixinId> weixinIdBean) {
                            // Assumes the response carries data; the unitag is read from it
                            // without a null check.
                            if (!TextUtils.isEmpty(weixinIdBean.getData().getUnitag())) {
                                WXLoginActivity.this.goToMain();
                            } else {
                                Toast.makeText(WXLoginActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_login;
    }

}
