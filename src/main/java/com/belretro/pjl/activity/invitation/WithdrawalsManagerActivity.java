/*
 * Lists the user's bound withdrawal accounts and lets them add or unbind one. initData wires up
 * the list and the add button, then loadAccounts fetches the accounts and keeps only those whose
 * type is "0". Tapping a child view in a row opens an unbind dialog. There sendVerifyCode requests
 * a code and starts a 120-second countdown on the dialog's button, and submitting calls
 * removeAccount2, which reloads the list on success. The countdown button and its Disposable are
 * fields shared by the dialog, the timer and onDestroy. Coming back from the bind screen also
 * reloads the list.
 */
package com.belretro.pjl.activity.invitation;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.mine.BindWeixinActivity;
import com.belretro.pjl.adapter.CardManagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MoneyAccount;
import com.belretro.pjl.databinding.ActivityWithdrawalsManagerBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WithdrawalsManagerActivity extends BaseActivity<ActivityWithdrawalsManagerBinding> {
    private CardManagerAdapter adapter;
    /**
     * Holds the button of the most recently opened unbind dialog. It is replaced each time a
     * dialog is built, so the countdown always drives the latest dialog's button.
     */
    private TextView codeButton;
    /**
     * Length of the resend countdown in seconds. It is used both as the number of timer ticks and
     * as the base of the remaining time shown on the button.
     */
    private int countdownSeconds = 120;
    /**
     * Subscription of the running countdown, kept so that a new countdown or onDestroy can stop
     * it.
     */
    private Disposable countdownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_manager;
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardManagerAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        // A click on any child view in a row opens the unbind dialog for that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showUnbindDialog(adapter, view, position);
            }
        });
        binding.addAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WithdrawalsManagerActivity.this, BindWeixinActivity.class);
                // onActivityResult reloads the list without checking this request code.
                startActivityForResult(intent, 5454);
            }
        });
        loadAccounts();
    }

    /**
     * The position is captured now, but the account is read from the adapter only when the user
     * submits, so the lookup uses whatever data the adapter holds at that moment.
     */
    private void showUnbindDialog(BaseQuickAdapter adapter, View view, int position) {
        CusDialog dialog = new CusDialog().build(this, R.layout.dialog_unbind_card);
        View v = dialog.getView();
        EditText code = v.findViewById(R.id.code);
        // Stored in the field so that startCountdown, which runs later from the network callback,
        // can reach this dialog's button.
        codeButton = v.findViewById(R.id.get_code);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        dialog.setOK("提交", new CusDialog.OnOKCallback() {
            @Override
            public void onCall() {
                MoneyAccount account = (MoneyAccount) adapter.getData().get(position);
                // The dialog is passed along so removeAccount2 can dismiss it only after a
                // successful removal; an empty code leaves it open.
                removeAccount2(dialog, account.getUac_id(), code.getText().toString());
            }
        }).setCancel("取消", new CusDialog.OnCancelCallback() {
            @Override
            public void onCall() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches all money accounts with no request parameters.
     */
    public void loadAccounts() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        RemoteServer.get().getMoneyAccount(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                Bean<List<MoneyAccount>> bean = (Bean<List<MoneyAccount>>) o;
                handleAccounts(bean);
            }

            public void handleAccounts(Bean<List<MoneyAccount>> bean) {
                // The empty view is set on every response, so a list that ends up empty after
                // filtering shows the no-account message.
                adapter.setEmptyView(createEmptyView("您还没有绑定账号"));
                // A null bean or null data leaves the previous rows in the adapter unchanged.
                if (bean != null && bean.getData() != null) {
                    List<MoneyAccount> list = new ArrayList<>();
                    for (MoneyAccount account : bean.getData()) {
                        if (TextUtils.equals(account.getUac_type(), "0")) {
                            list.add(account);
                        }
                    }
                    // Replaces the whole list, so accounts removed on the server disappear after a
                    // reload.
                    adapter.setNewData(list);
                }
            }
        });

    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        Map<String, String> map = new HashMap<>();
        showLoading();
        // Only the act parameter is sent; no phone number is part of this request.
        map.put("act", "ubaccount");
        RemoteServer.get().sendMobilecode(map).compose(RxSchedulers.composeSchedulers())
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
                        // Shows the failure toast first, then hands the error to the base
                        // observer.
                        super.onError(e);
                    }
                });
    }


    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // If no dialog has been opened yet, there is no button to update.
        if(null ==codeButton){
            return;
        }
        // Disabling clicks blocks a second code request while the countdown runs; the gray style
        // marks that state.
        codeButton.setClickable(false);
        codeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gray_3));
        codeButton.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        codeButton.setText("重新发送" + "(" + countdownSeconds + ")");
        // Stops any earlier countdown so that two timers never write to the same button.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // take(countdownSeconds) emits ticks 0 to 119, one per second, and then completes. For
        // example, the text starts at (120), the first tick at 1 s shows 120 - 0 = 120, tick 119
        // at 120 s shows 1, and completion then restores the button.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.composeSchedulers())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className, "run() called");
                        // Restores the clickable blue button so that another code can be
                        // requested.
                        codeButton.setText("获取验证码");
                        codeButton.setClickable(true);
                        codeButton.setBackground(ContextCompat.getDrawable(WithdrawalsManagerActivity.this, R.drawable.shape_blue_empty_3));
                        codeButton.setTextColor(ContextCompat.getColor(WithdrawalsManagerActivity.this, R.color.blue));
                    }
                }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                updateCountdown((Long) o);
            }

            public void updateCountdown(Long aLong) throws Exception {
                // Remaining seconds are the total minus the tick index; for example, tick 30 gives
                // 120 - 30 = 90.
                long num = countdownSeconds - aLong;
                codeButton.setText("重新发送" + "(" + num + ")");
            }
        });
    }

    private void removeAccount2(CusDialog dialog, String accId, String code) {
        // An empty code is rejected locally: no request is sent and the dialog stays open.
        if (TextUtils.isEmpty(code)) {
            showToast2("请输入验证码");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile_code", code);
        map.put("accId", accId);
        RemoteServer.get().removeAccount(map).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<Object> bean = (Bean<Object>) o;
                        handleRemoval(bean);
                    }

                    public void handleRemoval(Bean<Object> bean) {
                        showToast2("删除账号成功");
                        // Dismisses the dialog and reloads so the list reflects the removal.
                        dialog.dismiss();
                        loadAccounts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast2("删除账号失败");
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request and result code, including a bind the user backed out of.
        loadAccounts();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposes the timer so its callbacks stop updating the button once the activity is
        // destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
