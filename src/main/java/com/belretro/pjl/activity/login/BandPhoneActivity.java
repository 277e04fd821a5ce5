/*
 * Binds a phone number to the current account by SMS code, in one of two modes chosen by the
 * "const.string" intent extra. In the plain mode the user requests a code and bindMobile either
 * confirms the binding or sends them to registration. In "WeiXinBind" mode the number is first
 * looked up; the result sets phoneNotRegistered, which later decides between a registration
 * hand-off and a login followed by a token build and the WeChat account binding. The get-code
 * button must be used before the next button, because only that path sets phoneNotRegistered and
 * the optional captcha token that the later requests read.
 */
package com.belretro.pjl.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.belretro.pjl.activity.register.MyRegisterActivity;
import com.belretro.pjl.activity.register.PhoneRegisterActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PasswordToken;
import com.belretro.pjl.bean.PhoneMsg;
import com.belretro.pjl.bean.SendSmsResult;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.WeixinId;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivityBandPhoneBinding;
import com.belretro.pjl.repository.BeanObserver;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BandPhoneActivity extends BaseActivity<ActivityBandPhoneBinding> {
    /**
     * Token returned by showCaptchaVerify when the captcha preference is non-zero; sendCaptcha
     * adds it to the SMS request only when it is not empty.
     */
    private String captcha;
    /**
     * Mode taken from the "const.string" extra; only the exact value "WeiXinBind" switches on the
     * WeChat flow, and null or any other value gives the plain binding flow.
     */
    private String bindType;
    /**
     * Set by checkPhoneRegistered and read by verifyMobileCode; it keeps its default false if the
     * user presses next without first requesting a code in WeChat mode, which leads to the login
     * path.
     */
    boolean phoneNotRegistered = false;
    /**
     * Length of the resend countdown in seconds; the shown code never changes it, so each
     * countdown runs for the full 120 ticks.
     */
    int countdownSeconds = 120;
    /**
     * Handle to the running countdown, kept so onDestroy can stop it.
     */
    private Disposable countdownDisposable;

    /*微信验证返回资料*/
    WxUserInfo weixinInfo = null;

    @Override
    protected void initData() {
        // Reads the mode and the WeChat profile from the launching intent, wires both buttons, and
        // redirects at once if the stored user's mobile is already verified on the server.
        if (getIntent() != null) {
            bindType = getIntent().getStringExtra("const.string");
            Bundle bundle=getIntent().getExtras();
            if (bundle!= null){

                weixinInfo= (WxUserInfo) bundle.getSerializable("weixinInfo");

            }
        }
        // Read once here, so a change to the preference while the screen is open does not affect
        // the click handler below.
        int captchaStatus = (int) PrefsUtils.getPreference(App.getAppContext(), "aptcha_status", 0);
        // With the preference at 0 the code is requested straight away; otherwise a captcha check
        // runs first and the same branch runs from its callback with the token stored in the
        // field.
        mBinding.getCodeButton.setOnClickListener(v -> {
            //获取短信验证码
            if (captchaStatus == 0) {
                if (TextUtils.equals(bindType, "WeiXinBind")) {//微信绑定
                    checkPhoneRegistered();
                } else {
                    sendCaptcha(false, false);
                }
            } else {
                String mobile = mBinding.phoneEdit.getText().toString();
                showCaptchaVerify(mobile, new CaptchaCallback() {
                    @Override
                    public void onToken(String token) {
                        captcha = token;
                        if (TextUtils.equals(bindType, "WeiXinBind")) {//微信绑定
                            checkPhoneRegistered();
                        } else {
                            sendCaptcha(false, false);
                        }
                    }
                });

            }
        });
        mBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox is only enforced while its layout is visible, which the
                // shown code does only in WeChat mode.
                if (mBinding.agreementLayout.getVisibility() == View.VISIBLE) {
                    boolean isChecked = mBinding.checkBox.isChecked();
                    if (!isChecked) {
                        showToast2("请阅读并勾选页面协议");
                        return;
                    } else {
                        bindPhone();
                    }
                } else {
                    bindPhone();
                }
            }

        });
        // Only a stored user with a token triggers the profile fetch; a "Y" mobile check in the
        // response marks the local user as verified and opens MainActivity with tab value 4.
        if (UserRepository.getInstance().getUser() != null && UserRepository.getInstance().getUser().getToken() != null) {
            RemoteServer.get().userData().compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<UserData>>(this) {
                        @Override
                        public void onSuccess(Bean<UserData> bean) {
                            if ("Y".equals(bean.getData().getU_mobile_check())) {
                                UserDaos user = UserRepository.getInstance().getUser();
                                user.setU_mobliechk("Y");
                                if (UserRepository.getInstance().getUser() != null && !TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_name())) {
                                    user.setU_name(UserRepository.getInstance().getUser().getU_name());
                                }
                                UserRepository.getInstance().saveUser(user);
                                Intent intent = new Intent(BandPhoneActivity.this, MainActivity.class);
                                intent.putExtra("const.int", 4);
                                startActivity(intent);
                                showToast2("已验证通过");
                            }
                        }
                    });
        }
        // WeChat mode shows the registration agreement text; tapping it opens the help article
        // with artid 8 in WebActivity.
        if (TextUtils.equals(bindType, "WeiXinBind")) {
            mBinding.toolbar.setTitle("微信绑定手机");
            mBinding.agreementLayout.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<font color='#c6c6c6'>若您输入的手机号未注册，将为您直接注册，注册即视为同意: </font>")
                    .append("<font color='#4896fb'>《示例用户注册协议、用户隐私政策》: </font>");
            mBinding.weixinAgreement.setText(Html.fromHtml(stringBuilder.toString()));
            mBinding.weixinAgreement.setOnClickListener(v -> {
                String webUrl = RemoteServer.getH5Url() + "help/view?artid=8";
                WebActivity.startWebActivity(BandPhoneActivity.this, webUrl);
            });
        }
        mBinding.getCodeButton.setClickable(true);
    }

    /**
     * Validates the inputs before any request: an empty phone or a code whose length is not
     * exactly 6 stops with a toast, so "12345" and "1234567" are both rejected.
     */
    private void bindPhone() {
        String phone = mBinding.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(BandPhoneActivity.this, "请输入合法手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Local variable holding the typed SMS code; it shadows the captcha field, which holds the
        // captcha token instead.
        String captcha = mBinding.codeEdit.getText().toString();
        if (TextUtils.isEmpty(captcha) || captcha.length() != 6) {
            Toast.makeText(BandPhoneActivity.this, "请输入完整验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // WeChat mode continues through the code check and login chain; the plain mode binds
        // directly with bindMobile.
        if (TextUtils.equals(bindType, "WeiXinBind")) {
            submitPhoneAndCode();
        } else {
            //绑定手机--短信验证
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("mobile_code", captcha);
            params.put("mobile", phone);
            RemoteServer.get().bindMobile(params)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new BeanObserver<Boolean>(this) {
                        @Override
                        public void onSuccess(Bean<Boolean> bean) {
                            // A true result marks the local user's mobile as checked and opens
                            // MainActivity; false treats the number as unknown and opens
                            // registration with the phone prefilled.
                            if (bean.getData()) {
                                UserDaos user = UserRepository.getInstance().getUser();
                                user.setU_mobliechk("Y");
                                UserRepository.getInstance().saveUser(user);
                                Intent intent = new Intent(BandPhoneActivity.this, MainActivity.class);
                                intent.putExtra("const.int", 4);
                                startActivity(intent);
                                Toast.makeText(BandPhoneActivity.this, "恭喜掌柜的，绑定成功", Toast.LENGTH_SHORT).show();
                            } else {
                                goToRegister(phone);
                            }
                        }
                    });
        }
    }

    /**
     * @description:校验手机号是否已注册
     */
    private void checkPhoneRegistered() {
        // Looks the phone up with getUserByMobile; a successful response means the number exists,
        // and a ResultException is taken to mean it does not.
        String phone = mBinding.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(this, "请输入手机号");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        RemoteServer.get().getUserByMobile(params).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PhoneMsg>>(this) {
                    @Override
                    public void onSuccess(Bean<PhoneMsg> bean) {
                        // Known number: the code is requested with act "login".
                        phoneNotRegistered = false;
                        sendCaptcha(true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors other than ResultException go to the observer's default handling
                        // and no code is sent.
                        if (!(e instanceof ResultException)) {
                            super.onError(e);
                            return;
                        }
                        // Unknown number: remembered for verifyMobileCode, and the code is
                        // requested with act "bind".
                        phoneNotRegistered = true;
                        sendCaptcha(true, true);
                        hideLoading();
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendCaptcha(boolean isExistsPhone, boolean isBindType) {
        // Requests an SMS code for the typed phone and starts the resend countdown on success.
        String phone = mBinding.phoneEdit.getText().toString();
        if (phone.isEmpty()) {
            Toast.makeText(BandPhoneActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The act value comes from both flags: (true, true) gives "bind", (true, false) gives
        // "login", and any call with isExistsPhone false gives "bind" whatever isBindType is.
        if (isExistsPhone) {
            if (isBindType) {
                //绑定手机--短信验证
                params.put("act", "bind");
            } else {
                //手机号登陆/注册--短信验证
                params.put("act", "login");
            }
        } else {
            params.put("act", "bind");
        }
        if (!TextUtils.isEmpty(captcha)) {
            params.put("captcha", captcha);
        }
        showLoading();
        RemoteServer.get().sendMobilecode(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        Toast.makeText(BandPhoneActivity.this, "请等待验证码", Toast.LENGTH_SHORT).show();
                        startCountdown();
                    }

                    // Any failure of the send request opens the registration screen with the typed
                    // phone.
                    @Override
                    public void onError(Throwable e) {
                        goToRegister(phone);
                        hideLoading();
                    }
                });
    }

    /*开启验证码倒计时*/
    private void startCountdown() {
        // Disables the button and switches it to the grey style for the countdown, then moves
        // input to the code field by showing the keyboard on it.
        mBinding.getCodeButton.setClickable(false);
        mBinding.getCodeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_circle_ef));
        mBinding.getCodeButton.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        mBinding.getCodeButton.setText(String.format("重新发送(%s)", countdownSeconds));
        mBinding.getCodeButton.requestFocus();
        CommonUtils.showKeyboard(mBinding.codeEdit);
        // interval emits 0, 1, 2 … once a second and take keeps 120 values, so the label reads 120
        // for the first two seconds and 1 just before completion; doOnComplete then restores the
        // blue "获取验证码" button.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className, "run() called");
                        mBinding.getCodeButton.setText("获取验证码");
                        mBinding.getCodeButton.setClickable(true);
                        mBinding.getCodeButton.setBackground(ContextCompat.getDrawable(BandPhoneActivity.this, R.drawable.shape_blue_empty_20));
                        mBinding.getCodeButton.setTextColor(ContextCompat.getColor(BandPhoneActivity.this, R.color.blue));
                    }
                }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.d(className, "accept() called with: aLong = [" + aLong + "]");
                // Remaining seconds derived from the tick index: tick 0 shows 120 − 0 = 120, tick
                // 119 shows 1.
                mBinding.getCodeButton.setText(String.format("重新发送(%s)", countdownSeconds - aLong));
            }
        });
    }

    /**
     * @description:到注冊頁
     */
    private void goToRegister(String phone) {
        // Opens MyRegisterActivity and passes the phone under the "phone" extra; this screen stays
        // on the back stack.
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        intent.setClass(BandPhoneActivity.this, MyRegisterActivity.class);
        startActivity(intent);
    }

    /**
     * 手机登录（手机号和验证码）
     */
    private void submitPhoneAndCode() {
        // Builds the login parameters for a mobile login and saves the phone under "login.phone"
        // before verifying the code; the map is only sent later by loginWithPassword, and only for
        // a registered number.
        String phone = mBinding.phoneEdit.getText().toString();
        String mobileCode = mBinding.codeEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showTipsDialog(this, "请输入正确的手机");
            return;
        }
        if (TextUtils.isEmpty(mobileCode) || mobileCode.length() != 6) {
            DialogUtils.showTipsDialog(this, "请输入正确的验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "mobile");
        params.put("mobile", phone);
        params.put("mobile_code", mobileCode);
        PrefsUtils.putPreference(this, "login.phone", phone);

        // An empty token is sent together with the fixed "from" value; requestToken sends the same
        // pair.
        params.put("token", "");
        params.put("from", "PJLAND");
        showLoading();
        verifyMobileCode(phone, mobileCode, params);
    }

    /**
     * @description:验证手机验证码
     */
    private void verifyMobileCode(String phone, String mobileCode, Map<String, String> params) {
        // Checks the SMS code with an act that matches the one used when it was sent: "bind" for
        // an unknown number, "login" for a known one.
        Map<String, String> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("mobile_code", mobileCode);
        if (phoneNotRegistered) {
            param.put("act", "bind");
        } else {
            param.put("act", "login");
        }
        RemoteServer.get().checkMobileCode(param)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<SendSmsResult>>(BandPhoneActivity.this) {
                    @Override
                    public void onSuccess(Bean<SendSmsResult> bean) {
                        hideLoading();
                        // An unknown number goes through the agreement dialog to registration; a
                        // known number logs in with the map built in submitPhoneAndCode.
                        if (phoneNotRegistered) {
                            showAgreementDialog(phone, mobileCode);
                        } else {
                            loginWithPassword(params);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server-side rejections show their message in a dialog; other errors only
                        // hide the loading state.
                        if (e instanceof ResultException) {
                            ResultException exception = (ResultException) e;
                            DialogUtils.showTipsDialog(BandPhoneActivity.this, exception.getErrMsg());
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Shows a modal agreement dialog; agreeing forwards the WeChat profile, phone and verified
     * code to PhoneRegisterActivity, and cancelling just closes it.
     */
    private void showAgreementDialog(String phone, String mobileCode) {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View customView = LayoutInflater.from(this).inflate(R.layout.dialog_login_first_agreement, null, false);
            dialog.setContentView(customView);
            dialog.show();
            final TextView cancel = customView.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            final TextView agree = customView.findViewById(R.id.agree);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The WeChat profile travels in a Bundle under "weixinInfo", the same key that
                    // initData reads.
                    Intent intent = new Intent(BandPhoneActivity.this, PhoneRegisterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weixinInfo",weixinInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("weixin", "weixin");
                    intent.putExtra("mobile", phone);
                    intent.putExtra("code", mobileCode);
                    intent.putExtra("const.string", "password");

                    startActivity(intent);
                }
            });

            TextView agreeText = customView.findViewById(R.id.agree_text);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append("点击同意即表示您已阅读并同意《用户协议》与《隐私政策》");
            // The offsets match the text: "点击同意即表示您已阅读并同意" is 14 characters, so 14 to 20 covers
            // 《用户协议》, index 20 is "与", and 21 to the end covers 《隐私政策》, which opens artid 27.
            spannable.setSpan(new NoUnderlineClickableSpan() {
                                  @Override
                                  public void onClick(View view) {
                                      String webUrl = RemoteServer.getH5Url() + "help/view?artid=8";
                                      WebActivity.startWebActivity(BandPhoneActivity.this, webUrl);
                                  }
                              }, 14, 20,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new NoUnderlineClickableSpan() {
                                  @Override
                                  public void onClick(View view) {
                                      String webUrl = RemoteServer.getH5Url() + "help/view?artid=27";
                                      WebActivity.startWebActivity(BandPhoneActivity.this, webUrl);
                                  }
                              }, 21, spannable.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4896fb")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4896fb")), 21, spannable.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the clickable spans receive taps inside the
            // TextView.
            agreeText.setMovementMethod(LinkMovementMethod.getInstance());
            agreeText.setText(spannable);
            dialog.show();
            // Touches outside the dialog do not close it, so it closes only through cancel or
            // agree.
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @description:登录
     */
    private void loginWithPassword(Map<String, String> params) {
        // Logs in with the mobile and code parameters and stores the returned session before the
        // token and WeChat binding steps.
        RemoteServer.get().login2(params).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PasswordToken>>(BandPhoneActivity.this) {
                    @Override
                    public void onSuccess(Bean<PasswordToken> bean) {
                        hideLoading();

                        UserDaos user = new UserDaos();
                        PasswordToken passwordToken = bean.getData();
                        // Without token data in the response nothing is saved and the chain stops
                        // after hiding the loading state.
                        if (passwordToken != null && passwordToken.getToken() != null) {
                            user.setLogin_token(passwordToken.getToken().getToken());
                            // The same nested token string is stored as both the login token and
                            // the session token, and again in preferences under "token".
                            user.setToken(passwordToken.getToken().getToken());
                            user.setU_mobliechk(passwordToken.getU_mobile_check());
                            user.setU_name(passwordToken.getU_name());
                            user.setU_id(passwordToken.getU_id());
                            UserRepository.getInstance().saveUser(user);

                            // The unitag is saved with the current time from DateUtils.now() as
                            // "unitag_time", then passed on to requestToken.
                            PrefsUtils.putPreference(BandPhoneActivity.this, "unitag", passwordToken.getUnitag());
                            PrefsUtils.putPreference(BandPhoneActivity.this, "unitag_time", DateUtils.now());
                            PrefsUtils.putPreference(getApplicationContext(), "token", passwordToken.getToken().getToken());

                            requestToken(passwordToken.getUnitag());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ResultException) {
                            ResultException exception = (ResultException) e;
                            DialogUtils.showTipsDialog(BandPhoneActivity.this, exception.getErrMsg());
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * An empty or null unitag ends the chain here, so neither the token times nor the WeChat
     * binding are updated.
     */
    private void requestToken(String unitag) {
        if (TextUtils.isEmpty(unitag)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("unitag", unitag);
        params.put("token", "");
        params.put("from", "PJLAND");
        RemoteServer.get().buildToken(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<Unitag>>(this) {
            @Override
            public void onSuccess(Bean<Unitag> bean) {
                // Stores the token's begin and end times from the response before binding the
                // WeChat account.
                PrefsUtils.putPreference(BandPhoneActivity.this, "token_begin_time", bean.getData().getBtime());
                PrefsUtils.putPreference(BandPhoneActivity.this, "token_end_time", bean.getData().getEtime());
                bindWeixinAccount2();
            }
        });
    }

    /**
     * @description:绑定微信
     */
    private void bindWeixinAccount2() {
        // Sends the WeChat union id and a JSON string of the profile fields with bind "Y"; a
        // non-empty unitag in the reply counts as success.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("bind", "Y");

            // No WeChat profile was passed in, so the method returns quietly after login and the
            // user stays on this screen.
            if(weixinInfo==null){
                return;
            }
            params.put("weixin_unionid", weixinInfo.getUnionid());

            // Building the JSON can throw, which the surrounding catch reports with the same
            // "绑定失败" toast as a failed reply.
            JSONObject object = new JSONObject();
            object.put("openid", weixinInfo.getOpenid());
            object.put("nickname", weixinInfo.getNickname());
            object.put("sex", weixinInfo.getSex());
            object.put("language", weixinInfo.getLanguage());
            object.put("city", weixinInfo.getCity());
            object.put("province", weixinInfo.getProvince());
            object.put("country", weixinInfo.getCountry());
            object.put("headimgurl", weixinInfo.getHeadimgurl());
            object.put("privilege", weixinInfo.getPrivilege());
            object.put("unionid", weixinInfo.getUnionid());

            params.put("u_weixin_info", object.toString());

            RemoteServer.get()
                    .bindWeixinAccount(params)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<WeixinId>>(BandPhoneActivity.this) {

                        @Override
                        public void onSuccess(Bean<WeixinId> tBean) {
                            if (!TextUtils.isEmpty((tBean.getData().getUnitag()))) {
                                goToMain();
                            }else {
                                Toast.makeText(BandPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(BandPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * @description:到主頁
     */
    private void goToMain() {
        // Opens MainActivity with "const.int" set to 4, the same value used by the other success
        // paths.
        Intent intent = new Intent();
        intent.putExtra("const.int", 4);
        intent.setClass(BandPhoneActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_phone;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks or completion update the button after the screen
        // is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

}
