/*
 * Lists the user's payout accounts and lets the user add or unbind them. loadAccounts fetches the
 * accounts, drops entries whose uac_type is "0" and duplicates, and hands the rest to the adapter.
 * It runs at start, after a successful unbind, and on every activity result. Tapping an item child
 * opens an unbind dialog whose code button requests an SMS code and starts a 120-second countdown
 * on that dialog's button; submitting calls removeAccount3 with the item's uac_id. The add button
 * opens BindAccountActivity, or BindCardActivity when shopStatus is "2".
 */
package com.belretro.pjl.activity.mine;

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
import com.belretro.pjl.adapter.CardManagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MoneyAccount;
import com.belretro.pjl.databinding.ActivityCardManagerBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CardManagerActivity extends BaseActivity<ActivityCardManagerBinding> {

    private CardManagerAdapter accountAdapter;
    /**
     * Read from the "const.string" extra, forwarded as "shop_status", and used to choose which add
     * screen opens.
     */
    private String shopStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_manager;
    }

    /**
     * Used both as the countdown's tick count and as the base the remaining seconds are subtracted
     * from.
     */
    private int countdownSeconds = 120;
    private Disposable countdownDisposable;
    /**
     * Points at the code button of the most recently opened dialog and is replaced on every tap;
     * startCountdown does nothing while it is null.
     */
    private TextView codeButton;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            shopStatus = getIntent().getStringExtra("const.string");
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accountAdapter = new CardManagerAdapter(new ArrayList<MoneyAccount>());

        binding.recyclerView.setAdapter(accountAdapter);
        accountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int pos) {
                // A fresh dialog is built per tap; the item is looked up from adapter.getData()
                // only at submit time, using the captured pos.
                final CusDialog dialog = new CusDialog().build(CardManagerActivity.this, R.layout.dialog_unbind_card);
                View dialogView = dialog.getView();
                final EditText codeEdit = dialogView.findViewById(R.id.code);
                codeButton = dialogView.findViewById(R.id.get_code);
                codeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        requestMobileCode();
                    }
                });

                dialog.setOK("提交", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        // The dialog is not dismissed here; removeAccount3 dismisses it only on
                        // success, so an empty code or a failed call leaves it open.
                        removeAccount3(dialog, ((MoneyAccount) adapter.getData().get(pos)).getUac_id(), codeEdit.getText().toString());
                    }
                }).setCancel("取消", new CusDialog.OnCancelCallback() {
                    @Override
                    public void onCall() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        binding.addAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("shop_status", shopStatus);
                // Any status other than "2", including null, leads to BindAccountActivity.
                if (!TextUtils.equals(shopStatus, "2")) {
                    intent.setClass(CardManagerActivity.this, BindAccountActivity.class);
                } else {
                    intent.setClass(CardManagerActivity.this, BindCardActivity.class);
                }

                // Request code 5454; onActivityResult reloads the list whatever the request or
                // result code.
                startActivityForResult(intent, 5454);
            }
        });

        loadAccounts();

    }

    public void loadAccounts() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        RemoteServer.get().getMoneyAccount(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        Bean<List<MoneyAccount>> result = (Bean<List<MoneyAccount>>) data;
                        // The empty view is set before the null check so an empty list shows the
                        // "no account bound" message.
                        accountAdapter.setEmptyView(createEmptyView("您还没有绑定账号"));
                        if (result == null) {
                            return;
                        }

                        List<MoneyAccount> filterAccounts = new ArrayList<>();
                        // Type "0" entries are skipped; contains uses MoneyAccount's equals, so
                        // that method decides what counts as a duplicate.
                        for (MoneyAccount account : result.getData()) {
                            if (TextUtils.equals(account.getUac_type(), "0")) {
                                continue;
                            }

                            if (!filterAccounts.contains(account)) {
                                filterAccounts.add(account);
                            }
                        }
                        accountAdapter.setNewData(filterAccounts);
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    private void requestMobileCode() {

        Map<String, String> params = new HashMap<>();
        showLoading();
        params.put("act", "ubaccount");
        RemoteServer.get().sendMobilecode(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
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


    private void startCountdown() {

        // Guards the case where no dialog has been opened yet.
        if (codeButton == null) {
            return;
        }

        // Disposing the earlier timer stops two countdowns from writing to the same or a newer
        // dialog's button.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        codeButton.setClickable(false);
        codeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gray_3));
        codeButton.setTextColor(ContextCompat.getColor(this, R.color.gray_c9));
        codeButton.setText("重新发送(" + countdownSeconds + ")");

        // Ticks 0 to 119 show 120 down to 1, one per second, then doOnComplete makes the button
        // clickable and blue again.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(RxSchedulers.<Long>composeSchedulers())
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(className, "run() called");
                        codeButton.setText("获取验证码");
                        codeButton.setClickable(true);
                        codeButton.setBackground(ContextCompat.getDrawable(CardManagerActivity.this, R.drawable.shape_blue_empty_3));
                        codeButton.setTextColor(ContextCompat.getColor(CardManagerActivity.this, R.color.blue));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Updates whichever button codeButton holds at tick time, which changes if
                        // another dialog is opened.
                        long current = countdownSeconds - aLong;
                        codeButton.setText("重新发送(" + current + ")");
                    }
                });
    }

    /**
     * 解绑账号
     *
     * @param dialog
     * @param accId
     */
    private void removeAccount3(final CusDialog dialog, String accId, String code) {

        // An empty code only shows a toast; the dialog stays open for another try.
        if (TextUtils.isEmpty(code)) {
            showToast2("请输入验证码");
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile_code", code);
        // accId carries the item's uac_id alongside the SMS code.
        map.put("accId", accId);

        RemoteServer.get().removeAccount(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        Bean<Object> bean = (Bean<Object>)data;
                        showToast2("删除账号成功");
                        dialog.dismiss();
                        // Reloading after success removes the unbound account from the list.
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
        // The reload runs for every result, including a cancelled add screen, before the
        // superclass handles the result.
        loadAccounts();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no tick updates a button of a destroyed screen.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
