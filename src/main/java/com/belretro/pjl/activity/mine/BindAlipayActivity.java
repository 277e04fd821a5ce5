/*
 * Binds an Alipay payout account behind an SMS code. On start it loads the user profile so it can
 * show the masked phone number the code goes to. The code button sends the code and, only once
 * that succeeds, starts a countdown that locks the button until it ends. The save button checks
 * the three fields and posts them, then hands result 5252 back to the caller and closes. The
 * countdown's subscription is kept in a field so onDestroy can dispose of it.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityBindAlipayBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindAlipayActivity extends BaseActivity<ActivityBindAlipayBinding> {
    /**
     * Countdown length in seconds. It sets both the first label and how many ticks take() lets
     * through.
     */
    private int maxTime = 120;
    /**
     * Stays null until a code has been sent successfully; onDestroy checks it before disposing.
     */
    private Disposable countdownDisposable;
    @Override
    protected void initData() {
        binding.getCode.setOnClickListener(v->sendVerificationCode());
        binding.post.setOnClickListener(v->bindAlipayAccount());
        showLoading();
        RemoteServer.get()
                .userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean>(this){
                    @Override
                    public void onSuccess(Bean bean) {
                        // The observer is typed on the raw Bean, so the payload is cast here
                        // before the profile is read.
                        onUserDataLoaded((Bean<UserData>) bean);
                    }

                    public void onUserDataLoaded(Bean<UserData> bean){
                        // Show the phone number with its middle digits masked
                        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getU_mobile()) && bean.getData().getU_mobile().length() > 9){
                            String beginStr = bean.getData().getU_mobile().substring(0,3);
                            String endStr = bean.getData().getU_mobile().substring(bean.getData().getU_mobile().length()-4);
                            binding.sendMsgPhone.setText("发送验证码到手机："+beginStr+"****"+endStr);
                            binding.sendMsgPhone.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Requests a code with act=baccount. The countdown starts only in onSuccess, so a failed send
     * leaves the button usable for another try.
     */
    private void sendVerificationCode(){
        Map<String,String> map = new HashMap<>();
        showLoading();
        map.put("act","baccount");
        RemoteServer.get()
                .sendMobilecode(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this){
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        hideLoading();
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

    /**
     * The button is locked and turned grey before the first tick, so its label shows the full 120
     * at once instead of waiting a second.
     */
    private void startCountdown(){
        binding.getCode.setClickable(false);
        binding.getCode.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_gray_3));
        binding.getCode.setTextColor(ContextCompat.getColor(this,R.color.gray_c9));
        binding.getCode.setText("重新发送("+maxTime+")");
        // interval emits 0, 1, 2… one per second, and take(maxTime) stops after 120 items. Tick n
        // shows maxTime − n, so the label reads 120, then 120 again after one second, 119 and so
        // on down to 1 at second 120. Completion then restores the original text, colour and
        // click.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(maxTime)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className,"run() called");
                        binding.getCode.setText("获取验证码");
                        binding.getCode.setClickable(true);
                        binding.getCode.setBackground(ContextCompat.getDrawable(BindAlipayActivity.this,R.drawable.shape_blue_empty_3));
                        binding.getCode.setTextColor(ContextCompat.getColor(BindAlipayActivity.this,R.color.blue));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        long l = maxTime - aLong;
                        binding.getCode.setText("重新发送("+l+")");
                    }
                });

    }

    /**
     * Checks payee name, account and code in that order and stops with a toast at the first empty
     * one. No request is sent until all three hold text.
     */
    private void bindAlipayAccount(){
        if (TextUtils.isEmpty(binding.editName.getText().toString())){
            showToast2("收款人不能为空");
            return;
        }
        if (TextUtils.isEmpty(binding.editAccount.getText().toString())){
            showToast2("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(binding.code.getText().toString())){
            showToast2("验证码不能为空");
            return;
        }
        showLoading();
        Map<String,String> map = new HashMap<>();
        // The values go out as typed, with no trimming; only emptiness was checked above.
        map.put("real-name",binding.editName.getText().toString());
        map.put("account",binding.editAccount.getText().toString());
        map.put("mobile_code",binding.code.getText().toString());
        RemoteServer.get()
                .bindAlipay(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean>(this){
                    @Override
                    public void onSuccess(Bean bean) {
                        onBindSaved(bean);
                    }

                    // The caller's onActivityResult needs both result code 5252 and non-empty
                    // extras before it closes, which is why the "finish" extra is added.
                    public void onBindSaved(Bean bean){
                        showToast2("保存成功");
                        Intent intent = new Intent();
                        intent.putExtra("finish","finish");
                        setResult(5252,intent);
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
        // Disposing stops the ticks, so the consumer no longer writes to the views of a destroyed
        // screen.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }
}
