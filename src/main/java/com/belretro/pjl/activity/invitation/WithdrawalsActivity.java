/*
 * Runs a screen that withdraws a shared-earnings balance to a Weixin account. initData starts two
 * independent requests: one fills shareInfo and the amount label, and the other fills accountList
 * with type "0" accounts and preselects the first one into selectedAccount. Tapping the account
 * label opens a chooser dialog that can replace selectedAccount. The withdraw button opens a
 * password dialog whose confirmation runs a chain of requests: it checks that a pay password
 * exists, checks that the typed one is correct, then submits the withdrawal. Screens started with
 * request code 5454 cause the account list to be reloaded when they return.
 */
package com.belretro.pjl.activity.invitation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnovio.takephoto.BitmapUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.mine.BindWeixinActivity;
import com.belretro.pjl.activity.mine.ChangeMinePwdActivity;
import com.belretro.pjl.adapter.DialogUserMoneyAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ChangePwd;
import com.belretro.pjl.bean.MoneyAccount;
import com.belretro.pjl.bean.ShareInfo;
import com.belretro.pjl.databinding.ActivityWithdrawalsBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles its own clicks for the account label and the get_money button through onClick.
 */
public class WithdrawalsActivity extends BaseActivity<ActivityWithdrawalsBinding> implements View.OnClickListener {
    /**
     * Rebuilt on every showAccountDialog call, so it refers to the adapter of the dialog opened
     * most recently; onAccountItemSelected refreshes through it.
     */
    private DialogUserMoneyAdapter accountAdapter;
    /**
     * Holds only accounts whose uac_type is "0". It is never reassigned, only cleared and refilled
     * by showAccounts, and its size decides in onClick between the chooser and the bind screen.
     */
    private List<MoneyAccount> accountList = new ArrayList<>();
    /**
     * Stays null until a load returns non-null data; onGetMoneyClick does nothing while it is
     * null.
     */
    private ShareInfo shareInfo;
    /**
     * The withdrawal target, whose uac_id withdraw sends. Every account reload replaces it with
     * the first account, so a choice made in the dialog is lost after returning from any 5454
     * screen.
     */
    private MoneyAccount selectedAccount;

    @Override
    protected void initData() {
        // Completion order of the two requests is not fixed; each callback writes only its own
        // state.
        loadShareInfo();
        loadAccounts();
        binding.titleBar.setRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup has to be built here before PopupHelper can show it anchored below the
                // title bar's right icon.
                showMoneyPopup();
                PopupHelper.showAsDropDown(binding.titleBar.ivRight);
            }
        });
        binding.account.setOnClickListener(this);
        binding.getMoney.setOnClickListener(this);
    }

    private void loadShareInfo() {
        showLoading();
        RemoteServer.get().getShareInfo()
                .compose(RxSchedulers.<Bean<ShareInfo>>composeSchedulers())
                .subscribe(new TObserver<Bean<ShareInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ShareInfo> shareInfoBean) {
                        showShareInfoBean(shareInfoBean);
                    }
                    public void showShareInfoBean(Bean<ShareInfo> shareInfoBean) {
                        // A response with no data leaves the previous shareInfo and amount label
                        // untouched.
                        if (shareInfoBean != null && shareInfoBean.getData() != null) {
                            showShareInfo(shareInfoBean.getData());
                        }
                    }
                });
    }

    private void showShareInfo(ShareInfo info) {
        if (info == null) {
            return;
        }
        this.shareInfo = info;
        // Shows the raw pu_money_share string; the confirmation dialog shows the same value
        // through formatTwoDecimals.
        binding.shareMoney.setText(info.getPu_money_share());
    }

    public void loadAccounts() {
        showLoading();
        // The account request goes out with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        RemoteServer.get().getMoneyAccount(params)
                .compose(RxSchedulers.<Bean<List<MoneyAccount>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<MoneyAccount>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<MoneyAccount>> listBean) {
                        showAccountsBean(listBean);
                    }
                    public void showAccountsBean(Bean<List<MoneyAccount>> listBean) {
                        showAccounts(listBean);
                    }
                });

    }

    /**
     * Keeps only entries with uac_type "0" and skips any already present by List.contains, which
     * compares with equals. It then preselects the first survivor and writes its name and nickname
     * into the account label.
     */
    private void showAccounts(Bean<List<MoneyAccount>> listBean) {
        // An empty or null response empties accountList, clears selectedAccount and resets the
        // label.
        if (listBean == null || listBean.getData() == null || listBean.getData().size() <= 0) {
            selectedAccount = null;
            accountList.clear();
            binding.account.setText("请添加提现微信账号");
            return;
        }
        // Clearing before the loop makes a reload replace the list rather than append to it, and
        // drops any earlier selection.
        selectedAccount = null;
        accountList.clear();
        for (MoneyAccount account : listBean.getData()) {
            if (TextUtils.equals(account.getUac_type(), "0")) {
                if (!accountList.contains(account))
                    accountList.add(account);
            }
        }

        // Reached when the response had accounts but none of type "0", for example a list holding
        // only type "1" entries, which leaves no selection.
        if (accountList == null || accountList.size() <= 0) {
            binding.account.setText("请添加提现微信账号");
            return;
        }
        // The selection is set before parsing, so if uac_weixin is not JSON the account stays
        // selected while the label keeps its earlier text.
        selectedAccount = accountList.get(0);
        try {
            String wx = (String) selectedAccount.getUac_weixin();
            JSONObject obj = new JSONObject(wx);
            // optString does not throw on a missing nickname, so only malformed JSON or a
            // non-String uac_weixin reaches the catch.
            String name = obj.optString("nickname");
            binding.account.setText("微信：" + selectedAccount.getUac_name() + "（" + name + "）");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates pop_money 160dp wide with wrapped height. Both entries dismiss the popup first,
     * then start their screen with request code 5454 so the accounts reload on return.
     */
    private void showMoneyPopup() {
        View view = PopupHelper.showPopupSized(App.getAppContext(), R.layout.pop_money,
                128, CommonUtils.dp2px(App.getAppContext(), 160.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout accountLayout = view.findViewById(R.id.card_manager);
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupHelper.dismissPopup();
                Intent intent = new Intent();
                intent.setClass(WithdrawalsActivity.this, WithdrawalsManagerActivity.class);
                startActivityForResult(intent, 5454);
            }
        });
        LinearLayout recodeLayout = view.findViewById(R.id.card_history);
        recodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupHelper.dismissPopup();
                Intent intent = new Intent();
                intent.setClass(WithdrawalsActivity.this, WithdrawalsRecodeActivity.class);
                startActivityForResult(intent, 5454);
            }
        });
    }

    /**
     * Uses the shared request code so a newly bound account appears once this screen returns.
     */
    private void goBindWeixin() {
        Intent intent = new Intent();
        intent.setClass(this, BindWeixinActivity.class);
        startActivityForResult(intent, 5454);
    }

    /**
     * Builds a full-size dialog anchored to the bottom that lists accountList with the current
     * selection checked. Any exception while building is printed and swallowed, so the dialog
     * simply does not appear.
     */
    public void showAccountDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_money_card, null, false);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(BitmapUtils.dpToPx(this, 10.0F), 0, BitmapUtils.dpToPx(this, 10.0F), 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            dialog.setContentView(contentView);

            // A tap on the content area that no child view handles closes the dialog.
            contentView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            // A fresh adapter is created each time, then given accountList through setNewData.
            accountAdapter = new DialogUserMoneyAdapter(new ArrayList());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(accountAdapter);
            accountAdapter.setNewData(accountList);
            accountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onAccountItemSelected(adapter, view, position, dialog);
                }
            });
            // Skipped when nothing is selected, for example right after a reload that found no
            // type "0" account.
            if (selectedAccount != null) {
                accountAdapter.setCheckedAccount(selectedAccount);
            }

            TextView add = contentView.findViewById(R.id.add_account);
            add.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The dialog is closed before the bind screen opens.
                    dialog.dismiss();
                    goBindWeixin();
                }
            });
            contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards run in order. A null shareInfo returns silently, then come a missing account, an
     * empty amount, and an amount that CommonUtils.parseFloat reads below 0.01f. For example,
     * "0.005" is refused and "0.01" passes because it is not less than 0.01f.
     */
    private void onGetMoneyClick() {
        if (shareInfo == null) {
            return;
        }
        if (selectedAccount == null) {
            showToast2("请您选择到账账号");
            return;
        }
        if (TextUtils.isEmpty(shareInfo.getPu_money_share())) {
            showToast2("提现金额为空");
            return;
        }
        if (CommonUtils.parseFloat(shareInfo.getPu_money_share()) < 0.01f) {
            showToast2("提现金额不能小于0.01");
            return;
        }
        final CusDialog cusDialog = new CusDialog().build(this, R.layout.dialog_money_sure);
        View view = cusDialog.getView();
        final EditText editText = view.findViewById(R.id.passward);
        final TextView userable_money = view.findViewById(R.id.rate_money);
        final TextView money = view.findViewById(R.id.money);
        TextView rate_money = view.findViewById(R.id.rate);
        ImageView close = view.findViewById(R.id.close);
        TextView sure = view.findViewById(R.id.sure);
        TextView forget = view.findViewById(R.id.forget_password);
        TextView title_rate_money = view.findViewById(R.id.rate_money_title);
        TextView title_rate = view.findViewById(R.id.mini_rate_title);
        editText.requestFocus();
        TextView title = view.findViewById(R.id.sum_title);
        title.setText("分享提现");
        // The rate rows of the shared layout are hidden, leaving the amount and the password
        // input.
        userable_money.setVisibility(View.GONE);
        rate_money.setVisibility(View.GONE);
        title_rate_money.setVisibility(View.GONE);
        title_rate.setVisibility(View.GONE);
        // withdraw later reads this label back but only checks that it is not empty.
        money.setText(CommonUtils.formatTwoDecimals(shareInfo.getPu_money_share()));
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The Done key and the sure button both call withdraw with the current password
                // text. Returning false lets the editor's default action handling continue.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    withdraw(editText.getText().toString(), money.getText().toString(), cusDialog);
                }
                return false;
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdraw(editText.getText().toString(), money.getText().toString(), cusDialog);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cusDialog.dismiss();
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the pay-password screen with the flag false and leaves this dialog open
                // behind it.
                goSetPayPassword();

            }
        });
        cusDialog.show();
        // Outside touches cannot cancel it; the close button or a successful withdrawal dismisses
        // it.
        if (cusDialog.getAlertDialog() != null) {
            cusDialog.getAlertDialog().setCanceledOnTouchOutside(false);
        }
        // After 500 ms, once the dialog is showing, focus is requested again and the keyboard is
        // toggled.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (editText != null) {
                    editText.requestFocus();
                }
                CommonUtils.toggleKeyboard();
            }
        }, 500);
    }

    /**
     * Started without a request code, so returning from it does not reload the accounts.
     */
    private void goSetPayPassword() {
        Intent intent = new Intent();
        intent.putExtra("const.KEY", "pay");
        intent.putExtra("const.string", "设置支付密码");
        intent.putExtra("const.bool", false);
        intent.setClass(this, ChangeMinePwdActivity.class);
        startActivity(intent);
    }

    /**
     * After local checks of password, account and amount text, it chains three requests:
     * checkPassword with empty params, then checkPayPassword with the typed password, then
     * withdrawalsShareMoney with selectedAccount's uac_id and the password. The amount text itself
     * is not sent.
     */
    private void withdraw(final String password, String money, final CusDialog dialog) {
        if (TextUtils.isEmpty(password)) {
            showToast2("请您输入密码");
            return;
        } else if (selectedAccount == null) {
            showToast2("请您选择到账账号");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showToast2("提现金额为空");
            return;
        }
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        RemoteServer.get().checkPassword(params).flatMap(new Function<Bean<ChangePwd>, Observable<Bean<Object>>>() {
            @Override
            public Observable<Bean<Object>> apply(Bean<ChangePwd> changePwd) throws Exception {
                // Continues only when countppw equals "1". Otherwise it sends the user to set a
                // pay password, passing true where goSetPayPassword passes false, and ends the
                // chain by returning null.
                if (changePwd == null || changePwd.getData() == null || !TextUtils.equals(changePwd.getData().getCountppw(), "1")) {
                    showToast2("您尚未设置支付密码，请先设置");
                    Intent intent = new Intent();
                    intent.putExtra("const.KEY", "pay");
                    intent.putExtra("const.string", "设置支付密码");
                    intent.putExtra("const.bool", true);
                    intent.setClass(WithdrawalsActivity.this, ChangeMinePwdActivity.class);
                    startActivity(intent);
                    return null;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("password", password);
                return RemoteServer.get().checkPayPassword(params);
            }
        }).flatMap(new Function<Bean<Object>, Observable<Bean<Object>>>() {
            @Override
            public Observable<Bean<Object>> apply(Bean<Object> changePwd) throws Exception {
                // Only data that is a Boolean true passes; false, null data or any other type
                // shows the wrong-password toast and ends the chain.
                if (changePwd.getData() instanceof Boolean && ((Boolean) changePwd.getData()).booleanValue()) {
                    Map<String, Object> params = new HashMap<>();
                    // selectedAccount is read when this step runs, not when withdraw was called.
                    params.put("uac_id", selectedAccount.getUac_id());
                    params.put("password", password);
                    return RemoteServer.get().withdrawalsShareMoney(params);
                }
                showToast2("支付密码不正确");
                return null;
            }
        }).compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // a null returned from a step above ends up here as NullPointerException after its own message
                        if (!(e instanceof NullPointerException)) {
                            showToast2("提现失败");
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The amount label is cleared so the old balance is not shown while
                        // loadShareInfo fetches the new one.
                        binding.shareMoney.setText("");
                        loadShareInfo();
                        showSubmitSuccessDialog();

                    }
                });
    }

    /**
     * Pressing OK finishes the activity, and outside touches do not close the dialog.
     */
    private void showSubmitSuccessDialog() {
        CusDialog dialog = new CusDialog();
        dialog.build(WithdrawalsActivity.this, R.layout.dialog_single_sure)
                .setContent("提现申请已提交，工作人员将在7个工作日内处理完成。")
                .setOK("确定", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        finish();
                    }
                }).show();
        if (dialog.getAlertDialog() != null) {
            dialog.getAlertDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Marks the tapped position checked and every other item unchecked. Only a type "0" account
     * becomes selectedAccount, and its label shows just the nickname, unlike the label format in
     * showAccounts. A parse failure is caught after the checks were set, which skips the refresh
     * and dismiss, so the dialog stays open.
     */
    private void onAccountItemSelected(BaseQuickAdapter baseQuickAdapter, View view, int position, Dialog dialog) {
        if (baseQuickAdapter.getData() != null && baseQuickAdapter.getData().size() > 0) {
            try {
                for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                    MoneyAccount account = (MoneyAccount) baseQuickAdapter.getData().get(i);
                    if (i == position) {
                        account.setCheck(true);
                        if (TextUtils.equals(account.getUac_type(), "0")) {
                            selectedAccount = account;
                            String wx = (String) account.getUac_weixin();
                            JSONObject obj = new JSONObject(wx);
                            String name = obj.optString("nickname");
                            binding.account.setText("微信: " + name);
                        }
                    } else {
                        account.setCheck(false);
                    }
                }
                // Refreshes through the field, which is the adapter of the dialog that is open.
                accountAdapter.notifyDataSetChanged();
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account:
                // Opens the chooser when there are accounts to pick from, and otherwise goes
                // straight to binding one.
                if (accountList != null && accountList.size() > 0) {
                    showAccountDialog();
                } else {
                    goBindWeixin();
                }
                break;
            case R.id.get_money:
                onGetMoneyClick();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup held by PopupHelper when the activity is destroyed.
        PopupHelper.releasePopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result for 5454 reloads the accounts whatever the resultCode, including a
        // cancelled return, and this also resets selectedAccount to the first account.
        if (requestCode == 5454) {
            loadAccounts();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }


}
