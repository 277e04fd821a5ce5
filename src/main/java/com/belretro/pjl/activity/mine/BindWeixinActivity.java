/*
 * Binds a WeChat account to the user's profile in three steps: a WeChat OpenSDK authorization
 * request, a "WxLogin.success" local broadcast that carries the returned code, and a server call
 * that turns the code into WeChat user info. That info is kept as Base64-encoded JSON in
 * encodedWxInfo. submitBinding sends it with the entered name and SMS code, and refuses to run
 * until encodedWxInfo is set, so authorization must finish first. The receiver is registered in
 * initData and unregistered in onDestroy, which also disposes the resend countdown.
 */
package com.belretro.pjl.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.databinding.ActivityBindWeixinBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindWeixinActivity extends BaseActivity<ActivityBindWeixinBinding> {

    /**
     * Used both as the number of ticks the countdown takes and as the base the remaining seconds
     * are subtracted from.
     */
    private int countdownSeconds = 120;

    /**
     * Null until loadWxUserInfo succeeds; submitBinding uses this null check to gate submission.
     */
    private String encodedWxInfo;
    /**
     * Written by loginReceiver and read later by LoginIdleHandler, so the code passes between them
     * through this field.
     */
    private String wxLoginCode;

    /**
     * Kept so onDestroy can stop the timer before the views it updates are gone.
     */
    private Disposable countdownDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_weixin;
    }

    @Override
    protected void initData() {

        // This button requests the SMS code through requestMobileCode, which starts the resend
        // countdown on success.
        binding.getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMobileCode();
            }
        });

        // Tapping the notice text, not bindButton, submits the form; bindButton only starts WeChat
        // authorization.
        binding.noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBinding();
            }
        });

        binding.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app is registered before sendReq, and the snsapi_userinfo scope asks for
                // profile access; this screen picks up the resulting code from the WxLogin.success
                // broadcast handled by loginReceiver.
                IWXAPI api = WXAPIFactory.createWXAPI(BindWeixinActivity.this, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "app request authorization";
                api.sendReq(req);
            }
        });

        showLoading();
        RemoteServer.get().userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object object) {
                        Bean<UserData> bean = (Bean<UserData>) object;
                        // Numbers of 9 or fewer characters are skipped and postText keeps its
                        // layout state; with 10 or more, the first 3 and last 4 characters never
                        // overlap, e.g. 13812345678 shows as 138****5678.
                        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getU_mobile()) || bean.getData().getU_mobile().length() <= 9) {
                            return;
                        }
                        String mobile = bean.getData().getU_mobile();
                        String pre = mobile.substring(0, 3);
                        String post = mobile.substring(mobile.length() - 4);
                        binding.postText.setText("发送验证码到手机：" + pre + "****" + post);
                        binding.postText.setVisibility(View.VISIBLE);
                    }
                });

        // Stays registered for the activity's whole lifetime so the authorization result is caught
        // after returning from WeChat.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("WxLogin.success"));

    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WxLogin.success".equals(intent.getAction())) {
                // If two broadcasts arrive before the queue goes idle, both queued handlers read
                // the latest code.
                wxLoginCode = intent.getStringExtra("const.KEY");
                // LocalBroadcastManager delivers on the main looper, so the lookup is deferred
                // until the main queue has no pending messages.
                Looper.myQueue().addIdleHandler(new LoginIdleHandler());
            }
        }
    };

    /**
     * 用 IdleHandler 来在UI 执行完毕后执行
     */
    class LoginIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            loadWxUserInfo(wxLoginCode);
            // Returning false removes the handler after one run, so each broadcast triggers
            // exactly one lookup.
            return false;
        }
    }

    private void requestMobileCode() {

        Map<String, String> params = new HashMap<>();

        showLoading();
        // "baccount" selects the SMS purpose for binding; the unbind dialog elsewhere sends
        // "ubaccount".
        params.put("act", "baccount");
        RemoteServer.get().sendMobilecode(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        hideLoading();
                        // The countdown starts only after the server confirms the send, so a
                        // failed request leaves the button clickable.
                        startCountdown();
                        showToast2("发送成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast2("发送失败");
                        super.onError(e);
                    }
                });
    }

    private void startCountdown() {
        // The button is made unclickable and grayed for the countdown, and restored only in
        // doOnComplete.
        binding.getCodeButton.setClickable(false);
        binding.getCodeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gray_3));
        binding.getCodeButton.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        binding.getCodeButton.setText("重新发送(" + countdownSeconds + ")");

        // interval emits 0, 1, 2… once per second and take(120) stops after 120 ticks; the label
        // shows 120 - tick, so 120 at one second, 1 at the 120th tick, then completion resets the
        // text.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.<Long>composeSchedulers())
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className, "run() called");
                        binding.getCodeButton.setText("获取验证码");
                        binding.getCodeButton.setClickable(true);
                        binding.getCodeButton.setBackground(ContextCompat.getDrawable(BindWeixinActivity.this, R.drawable.shape_blue_empty_3));
                        binding.getCodeButton.setTextColor(ContextCompat.getColor(BindWeixinActivity.this, R.color.blue));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        long current = countdownSeconds - aLong;
                        binding.getCodeButton.setText("重新发送(" + current + ")");
                    }
                });
    }

    /**
     * 根据微信回调的code 获取微信信息
     *
     * @param code
     */
    public void loadWxUserInfo(String code) {

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        RemoteServer.get().getWxUserByCode(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<WxUserInfo>(this) {
                    @Override
                    public void onSuccess(Bean<WxUserInfo> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // This local shadows the field and holds raw JSON; only the Base64 form,
                        // with the line wrapping Base64.DEFAULT adds, is stored for submission.
                        String encodedWxInfo = GsonUtils.toJson(bean.getData());
                        BindWeixinActivity.this.encodedWxInfo = Base64.encodeToString(encodedWxInfo.getBytes(), Base64.DEFAULT);
                        // Showing the nickname tells the user which WeChat account will be bound.
                        binding.hintText.setText(bean.getData().getNickname());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    private void submitBinding() {

        // codeEdit holds the payee name and accountEdit the SMS code; checks run name, WeChat
        // info, then code, and the first failure toasts and returns.
        String realName = binding.codeEdit.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showToast2("收款人不能为空");
            return;
        }

        if (encodedWxInfo == null) {
            showToast2("微信账号信息不能为空");
            return;
        }

        String mobileCode = binding.accountEdit.getText().toString();
        if (TextUtils.isEmpty(mobileCode)) {
            showToast2("验证码不能为空");
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        // Fields are read again here and give the same values that were just validated.
        map.put("real-name", binding.codeEdit.getText().toString());
        map.put("weixininfo", encodedWxInfo);
        map.put("mobile_code", binding.accountEdit.getText().toString());

        RemoteServer.get().bindWeixin(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        Bean<Object> bean = (Bean<Object>) data;
                        showToast2("保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("finish", "finish");
                        // Result code 5252 with a "finish" extra reports success to the launching
                        // activity before this screen closes.
                        setResult(5252, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast2("保存失败");
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops broadcasts from reaching a destroyed screen; disposing stops ticks
        // from writing to its button.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

}
