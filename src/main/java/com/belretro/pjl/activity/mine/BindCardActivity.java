/*
 * Binds a bank card for payouts, using the same SMS-code flow as the Alipay screen. It reads an
 * optional shop_status extra, loads the profile to show the masked phone number, sends a code and
 * runs a 120-second countdown on the code button. It then checks the form and posts it. A
 * shop_status of "2" changes both the card-number hint and the minimum payee-name length. A
 * successful save returns result 5252 with a "finish" extra and closes the screen, and onDestroy
 * disposes of any running countdown.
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
import com.belretro.pjl.databinding.ActivityBindCardBinding;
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

public class BindCardActivity extends BaseActivity<ActivityBindCardBinding> {
    /**
     * Countdown length in seconds, used for the first label and as the take() limit.
     */
    private int maxTime = 120;
    /**
     * Set once in initData from the launching intent. BindAccountActivity starts this screen
     * without the extra, so from there it stays null; TextUtils.equals then treats it as not "2"
     * and the plain rules apply.
     */
    private String shopStatus;
    private Disposable countdownDisposable;
    @Override
    protected void initData() {
        if (getIntent() != null)
            shopStatus = getIntent().getStringExtra("shop_status");
        binding.getCodeButton.setClickable(true);
        binding.getCodeButton.setOnClickListener(v->sendVerificationCode());
        binding.postButton.setOnClickListener((v->bindBankCard()));
        // Status "2" marks the card field as wanting a corporate account number; any other value,
        // null included, keeps the plain debit-card hint.
        if (TextUtils.equals(shopStatus,"2"))
            binding.bandCardEdit.setHint("储蓄卡卡号【对公账号】");
        else
            binding.bandCardEdit.setHint("储蓄卡卡号");

        showLoading();
        RemoteServer.get()
                .userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean>(this){
                    @Override
                    public void onSuccess(Bean bean) {
                        // The observer is typed on the raw Bean, so the payload is cast before the
                        // profile is read.
                        onUserDataLoaded((Bean<UserData>) bean );
                    }

                    public void  onUserDataLoaded(Bean<UserData> bean){
                        // Show the phone number with its middle digits masked
                        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getU_mobile()) && bean.getData().getU_mobile().length() > 9){
                            String beginStr = bean.getData().getU_mobile().substring(0,3);
                            String endStr = bean.getData().getU_mobile().substring(bean.getData().getU_mobile().length()-4);
                            binding.sendMsgPhoneText.setText("发送验证码到手机："+beginStr+"****"+endStr);
                            binding.sendMsgPhoneText.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The button is locked and greyed before the first tick, so the label shows the full count at
     * once.
     */
    private void startCountdown(){
        binding.getCodeButton.setClickable(false);
        binding.getCodeButton.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_gray_3));
        binding.getCodeButton.setTextColor(ContextCompat.getColor(this,R.color.gray_c9));
        binding.getCodeButton.setText("重新发送("+maxTime+")");
        // One tick per second, limited to maxTime items. Tick n displays maxTime − n, so the label
        // runs 120, 120, 119 … 1 across 120 seconds. Completion then restores the button's text,
        // colour and click.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(maxTime)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className,"run() called");
                        binding.getCodeButton.setText("获取验证码");
                        binding.getCodeButton.setClickable(true);
                        binding.getCodeButton.setBackground(ContextCompat.getDrawable(BindCardActivity.this,R.drawable.shape_blue_empty_3));
                        binding.getCodeButton.setTextColor(ContextCompat.getColor(BindCardActivity.this,R.color.blue));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        long l = maxTime - aLong;
                        binding.getCodeButton.setText("重新发送("+l+")");
                    }
                });

    }

    /**
     * The code is requested with act=baccount. The countdown starts only after a successful send,
     * so a failure leaves the button ready to retry.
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
     * Fields are checked top to bottom, and the first failure shows a toast and returns without
     * sending anything.
     */
    private void bindBankCard(){
        if (TextUtils.isEmpty(binding.nameEdit.getText().toString())){
            showToast2("收款人不能为空");
            return;
        }
        // With status "2", names shorter than 5 characters are rejected; otherwise the limit is 2.
        // For example, "abcd" fails only under status "2". When status is "2" and the name passes,
        // the else-if still runs but cannot fail.
        if (TextUtils.equals(shopStatus,"2") && binding.nameEdit.getText().toString().length()< 5){
            showToast2("收款人不能小于5个字符");
            return;
        }else if (binding.nameEdit.getText().toString().length()< 2){
            showToast2("收款人不能小于2个字符");
            return;
        }

        if (TextUtils.isEmpty(binding.bandNameEdit.getText().toString())){
            showToast2("银行名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(binding.bandCardEdit.getText().toString())){
            showToast2("储蓄卡卡号不能为空");
            return;
        }
        if (TextUtils.isEmpty(binding.bankOpenEdit.getText().toString())){
            showToast2("开户支行不能为空");
            return;
        }
        if (TextUtils.isEmpty(binding.codeEdit.getText().toString())){
            showToast2("验证码不能为空");
            return;
        }
        showLoading();
        // The value type is Object, not String as in the Alipay request, though every value put
        // here is a String.
        Map<String,Object> map = new HashMap<>();
        map.put("real-name",binding.nameEdit.getText().toString());
        map.put("account",binding.bandNameEdit.getText().toString());
        // Spaces are removed from the card number before sending, so "1234 5678" goes out as
        // "12345678"; the other fields are sent exactly as typed.
        String bankcard = binding.bandCardEdit.getText().toString();
        if (!TextUtils.isEmpty(bankcard)){
            bankcard = bankcard.replace(" ","");
        }
        map.put("bankcard",bankcard);
        map.put("openbank",binding.bankOpenEdit.getText().toString());
        map.put("mobile_code",binding.codeEdit.getText().toString());
        RemoteServer.get()
                .bindBankPay(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean>(this){
                    @Override
                    public void onSuccess(Bean bean) {
                        onBindSaved(bean);
                    }

                    // The caller closes only when it gets result 5252 together with non-empty
                    // extras, so the "finish" extra is required.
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
        // Stops a countdown that is still running, so its ticks never update views after the
        // screen is destroyed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }
}
