/*
 * Runs the withdrawal screen: it shows the balance, lets the user pick a payout account, type an
 * amount and confirm the withdrawal with a pay password. On start, the account list and the
 * balance load in parallel. A successful balance load then starts a fee-rate query, and that query
 * in turn loads the server text templates used for the balance and minimum-amount lines. Typed
 * amounts are normalized, debounced and sent for a fee quote; submitting runs local checks,
 * fetches the rate again and opens a confirm dialog whose password drives a chained check, verify
 * and withdraw request. The shared fields userMoney, withdrawRate and moneyAccount may still be
 * null when a handler runs, so most handlers test them first.
 */
package com.belretro.pjl.activity.mine;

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
import com.belretro.pjl.activity.invitation.WithdrawalsManagerActivity;
import com.belretro.pjl.adapter.DialogUserMoneyAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ChangePwd;
import com.belretro.pjl.bean.CodeTxt;
import com.belretro.pjl.bean.MoneyAccount;
import com.belretro.pjl.bean.UserMoney;
import com.belretro.pjl.bean.WithdrawRate;
import com.belretro.pjl.databinding.ActivityUserMoneyBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * mBinding, showLoading, showToast2 and addDisposable are not declared here and come from
 * BaseActivity.
 */
public class UserMoneyActivity extends BaseActivity<ActivityUserMoneyBinding> {


    /**
     * Value of the "const.string" extra, passed on unchanged as "shop_status" to the bind screen
     * and as "const.string" to the account manager.
     */
    private String shopStatus;
    /**
     * Starts empty, so tapping the account row opens the bind screen until loadAccounts stores a
     * non-empty server list; an empty result leaves the previous list in place.
     */
    private List<MoneyAccount> mDatumList = new ArrayList<>();//提现账号数据
    /**
     * Created anew each time the account dialog opens.
     */
    private DialogUserMoneyAdapter userMoneyAdapter;
    /**
     * Null until the first successful balance load; the fill-all button, the amount watcher,
     * submitWithdraw and updateFeeHint each check it before use.
     */
    private UserMoney userMoney;
    /**
     * Replaced wholesale by loadCodeTexts and only read inside that callback.
     */
    private List<CodeTxt> codeTxt = new ArrayList<>();
    /**
     * Result of whichever rate query finished last, from loadRateAndTexts or fetchWithdrawRate;
     * while null, submitWithdraw skips the minimum-amount check.
     */
    private WithdrawRate withdrawRate;
    /**
     * Kept as a field so the delayed focus runnable in showWithdrawConfirm can reach the password
     * box; each new confirm dialog overwrites it.
     */
    private EditText passward;
    /**
     * Default balance-line template: {1} is the total balance and {2} the unavailable part; server
     * text MY_1001 replaces it.
     */
    private String moneyTitle = "当前帐户余额{1}元，不可提现金额{2}元";
    /**
     * Default below-minimum template: {1} is the available amount and {2} the minimum withdrawal;
     * server text MY_1002 replaces it.
     */
    private String tips = "对不起，当前可提现余额: {1}元，低于最小提现金额{2}元，不允许提现。";
    /**
     * Account the withdrawal goes to. It is set to the first loaded account and changed by a pick
     * in the account dialog; submits are refused while it is null.
     */
    private MoneyAccount moneyAccount;
    /**
     * Default fee-hint template: {1} is the fee, {2} the rate as a percent and {3} the minimum
     * fee; server text MY_1003 replaces it.
     */
    private String rate = "额外扣除{1}(费率{2}，最低{3}元)";
    /**
     * Read by trimAmountInput when cutting extra decimal digits.
     */
    private int half = 2;//保留两位小数

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, and that null is forwarded as is.
        if (getIntent() != null) {
            shopStatus = getIntent().getStringExtra("const.string");
        }
        // The account list (loadAccounts) and the balance load in parallel and may finish in
        // either order.
        initListeners();
        // Builds the dropdown popup once up front; the toolbar icon only shows it.
        initPopupMenu();
        loadAccounts();
        loadUserMoney();
    }

    private void initListeners() {
        // With no accounts loaded, the tap goes straight to binding a new one, and its 5454 result
        // reloads the list.
        mBinding.account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatumList != null && mDatumList.size() > 0) {
                    showAccountDialog();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("shop_status", shopStatus);
                    intent.setClass(UserMoneyActivity.this, BindWeixinActivity.class);
                    startActivityForResult(intent, 5454);
                }
            }
        });

        mBinding.toolbar.setRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗菜单
                PopupHelper.showAsDropDown(mBinding.toolbar.ivRight);
            }
        });

        mBinding.getMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdraw();
            }
        });

        mBinding.allMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the balance never loaded, the tap retries the load instead of filling the
                // field.
                if (userMoney == null) {
                    showToast2("获取金额数据失败，请重试");
                    loadUserMoney();
                    return;
                }
                if (!TextUtils.isEmpty(userMoney.getMoney_av())) {
                    // Setting the text fires the amount watcher below, which then quotes the fee
                    // for the full available amount.
                    mBinding.editMoney.setText(userMoney.getMoney_av());
                    mBinding.editMoney.setSelection(userMoney.getMoney_av().length());
                }
            }
        });

        // Amount watcher. Each edit is normalized at once, and only the value still present after
        // 400 ms without further edits is checked and, when it is within the balance, sent for a
        // fee quote. RxTextView emits the current text on subscribe, so an initial empty value
        // arrives; if no balance has loaded yet, it changes nothing.
        addDisposable(
                com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mBinding.editMoney)
                        .map(new Function<CharSequence, String>() {
                            @Override
                            public String apply(CharSequence charSequence)
                                    throws Exception {
                                // Runs before the debounce on every keystroke, so the field is
                                // corrected immediately; the value passed on is read back from the
                                // field after any correction.
                                return trimAmountInput(charSequence.toString());
                            }
                        })
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.<String>composeSchedulers())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                try {
                                    //输入框是空
                                    if (TextUtils.isEmpty(s)) {
                                        // Empty field: the balance line is restored, but only once
                                        // the balance has loaded.
                                        if (userMoney != null)
                                            mBinding.infoMsg.setText(formatTemplate(moneyTitle,
                                                    CommonUtils.formatTwoDecimals(userMoney.getMoney()),
                                                    CommonUtils.formatTwoDecimals(userMoney.getMoney_unav())+""));
                                        return;
                                    }
                                    //输入金额大于可提现金额
                                    if (userMoney != null && !TextUtils.isEmpty(userMoney.getMoney_av())) {
                                        // Example: with available "100.00", an input of "150"
                                        // shows the over-balance message and skips the fee query.
                                        if (!TextUtils.isEmpty(s) && Float.valueOf(s) > Float.valueOf(userMoney.getMoney_av())) {
                                            mBinding.infoMsg.setText("输入金额超过可提现余额");
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse failure is only logged, and the raw string still
                                    // falls through to the fee query.
                                    e.printStackTrace();
                                }
                                // false means the result only refreshes the fee hint and opens no
                                // confirm dialog.
                                fetchWithdrawRate(s, false);
                            }
                        })
        );
    }

    //请求提现账号数据
    public void loadAccounts() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        RemoteServer
                .get()
                .getMoneyAccount(map)
                .compose(RxSchedulers.<Bean<List<MoneyAccount>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<MoneyAccount>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<MoneyAccount>> result) {
                        showAccountInfo(result);
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败，请重试");
                        // On failure the row falls back to the add-account prompt, but mDatumList
                        // keeps whatever it held before.
                        mBinding.account.setText("请添加提现账号");
                        return super.onFail();
                    }
                });
    }

    /**
     * Marks the first returned account as checked and selected, then labels it by uac_type. Type
     * "0" reads a nickname from uac_weixin JSON, "1" shows a masked uac_alipay, and any other type
     * shows the bank name with a masked card number.
     */
    private void showAccountInfo(Bean<List<MoneyAccount>> result) {
        if (result == null) return;
        List<MoneyAccount> data = result.getData();
        if (data != null && data.size() > 0) {
            data.get(0).setCheck(true);
            moneyAccount = data.get(0);
            mDatumList = data;
            MoneyAccount entity = data.get(0);
            StringBuilder stringBuilder = new StringBuilder();
            JSONObject jsonObject = null;
            String attr = null;
            String nickname = null;
            if (TextUtils.equals(entity.getUac_type(), "0")) {
                try {
                    // uac_weixin must hold a JSON string. A non-string value or bad JSON is
                    // logged, and the label shows the name with empty parentheses.
                    attr = (String) entity.getUac_weixin();
                    jsonObject = new JSONObject(attr);
                    nickname = jsonObject.optString("nickname");
                    stringBuilder.append(nickname);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBinding.account.setText("微信: " + entity.getUac_name() + "(" + stringBuilder.toString() + ")");
            } else if (TextUtils.equals(entity.getUac_type(), "1")) {
                stringBuilder.append(entity.getUac_alipay());
                //处理支付宝
                if (entity.getUac_alipay() != null &&
                        entity.getUac_alipay().length() > 9) {
                    // Keeps the first 3 and the last 4 characters: an 11-character "12345678901"
                    // shows as "123***8901". Values of 9 characters or fewer are shown in full.
                    stringBuilder.replace(3,
                            entity.getUac_alipay().length() - 4, "***");
                }
                mBinding.account.setText("支付宝: " + stringBuilder.toString());
            } else {
                String uac_bank_card = entity.getUac_bank_card();
                stringBuilder.append(uac_bank_card);
                if (uac_bank_card != null &&
                        uac_bank_card.length() > 9) {
                    // Keeps the first 3 and the last 6 digits: "1234567890123456" becomes
                    // "123***123456".
                    stringBuilder.replace(3,
                            uac_bank_card.length() - 6, "***");
                }
                mBinding.account.setText(entity.getUac_bank_name() + " : "
                        + stringBuilder.toString());
            }
        } else {
            mBinding.account.setText("请添加提现账号");
        }
    }

    //获取帐户余额
    public void loadUserMoney() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        RemoteServer
                .get()
                .getUserMoney(map)
                .compose(RxSchedulers.<Bean<UserMoney>>composeSchedulers())
                .subscribe(new TObserver<Bean<UserMoney>>(this) {
                    @Override
                    public void onSuccess(Bean<UserMoney> result) {
                        // A response without data leaves userMoney unchanged and stops here, so
                        // the rate and template texts are not loaded.
                        if (result == null ||
                                result.getData() == null) {
                            return;
                        }
                        userMoney = result.getData();
                        // The available amount becomes the amount for the rate query, and that
                        // query then loads the text templates.
                        loadRateAndTexts(userMoney.getMoney_av());
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败，请重试");
                        // Even on failure, the rate and templates load using a fixed amount of
                        // "10"; userMoney stays null, so the template updates that need it are
                        // skipped.
                        loadRateAndTexts("10");
                        return super.onFail();
                    }
                });
    }

    //提现账号选择对话框
    public void showAccountDialog() {
        // Any exception while building the dialog is only logged, so the tap then shows nothing.
        try {
            Dialog dialog = new Dialog(UserMoneyActivity.this, R.style.dialog_style);
            View inflate = LayoutInflater.from(UserMoneyActivity.this).inflate(R.layout.dialog_money_card, null, false);
            Window window = dialog.getWindow();
            // Full-screen window anchored to the bottom with 10 dp side padding; tapping the
            // inflated root, which acts as the backdrop, dismisses it.
            window.getDecorView().setPadding(BitmapUtils.dpToPx(UserMoneyActivity.this, 10), 0,
                    BitmapUtils.dpToPx(UserMoneyActivity.this, 10), 0);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowLayoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(windowLayoutParams);
            dialog.setContentView(inflate);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
            // Each opening gets a fresh adapter filled with the current mDatumList, so check flags
            // set by earlier picks are shown.
            userMoneyAdapter = new DialogUserMoneyAdapter(new ArrayList<MoneyAccount>());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UserMoneyActivity.this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(userMoneyAdapter);

            userMoneyAdapter.setNewData(mDatumList);

            // On a row's child click, only the tapped position stays checked, becomes moneyAccount
            // and relabels the account row; the adapter is then refreshed and the dialog closes.
            // For type "0" this label shows only the nickname, without uac_name, and a parse
            // failure gives an empty nickname.
            userMoneyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<MoneyAccount> data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (i == position) {
                                data.get(i).setCheck(true);
                                moneyAccount = data.get(i);

                                MoneyAccount entity = moneyAccount;
                                StringBuilder stringBuilder = new StringBuilder();
                                JSONObject jsonObject = null;
                                String attr = null;
                                String nickname = null;
                                if (TextUtils.equals(moneyAccount.getUac_type(), "0")) {
                                    try {
                                        attr = (String) entity.getUac_weixin();
                                        jsonObject = new JSONObject(attr);
                                        nickname = jsonObject.optString("nickname");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        nickname = "";
                                    }
                                    mBinding.account.setText("微信: " + nickname);
                                } else if (TextUtils.equals(moneyAccount.getUac_type(), "1")) {
                                    stringBuilder.append(entity.getUac_alipay());
                                    //处理支付宝
                                    if (entity.getUac_alipay() != null &&
                                            entity.getUac_alipay().length() > 9) {
                                        // Same masking rule as in showAccountInfo: first 3 and
                                        // last 4 characters kept.
                                        stringBuilder.replace(3,
                                                entity.getUac_alipay().length() - 4, "***");
                                    }
                                    mBinding.account.setText("支付宝: " + stringBuilder.toString());
                                } else {
                                    String uac_bank_card = entity.getUac_bank_card();
                                    stringBuilder.append(uac_bank_card);
                                    if (uac_bank_card != null &&
                                            uac_bank_card.length() > 9) {
                                        // Same rule as in showAccountInfo: first 3 and last 6
                                        // digits kept.
                                        stringBuilder.replace(3,
                                                uac_bank_card.length() - 6, "***");
                                    }
                                    mBinding.account.setText(entity.getUac_bank_name() + " : "
                                            + stringBuilder.toString());
                                }
                            } else {
                                data.get(i).setCheck(false);
                            }
                        }
                    }
                    // Runs even when the data is empty, then closes the dialog.
                    userMoneyAdapter.setNewData(data);
                    dialog.dismiss();
                }
            });

            TextView add_account = inflate.findViewById(R.id.add_account);
            add_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the picker before opening the bind screen; its 5454 result reloads
                    // the list.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("shop_status", shopStatus);
                    intent.setClass(UserMoneyActivity.this, BindWeixinActivity.class);
                    startActivityForResult(intent, 5454);
                }
            });
            inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initPopupMenu() {
        // Creates the popup once with the application context, 160 dp converted to pixels for the
        // width and a wrapped height; both rows dismiss it before navigating.
        View popupView = PopupHelper.showPopupSized(App.getAppContext(), R.layout.pop_money, 128,
                CommonUtils.dp2px(App.getAppContext(), 160), WindowManager.LayoutParams.WRAP_CONTENT);
        //卡片管理
        LinearLayout llCardManager = popupView.findViewById(R.id.card_manager);
        llCardManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissPopup();
                Intent intent = new Intent();
                intent.setClass(UserMoneyActivity.this, WithdrawalsManagerActivity.class);
                intent.putExtra("const.string", shopStatus);
                // Returning from the manager reloads the account list through onActivityResult.
                startActivityForResult(intent, 5454);
            }
        });
        //提现记录
        LinearLayout llCardHistory = popupView.findViewById(R.id.card_history);
        llCardHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissPopup();
                openWithdrawRecord();
            }
        });
    }

    /**
     * Fetches every server text (code "all") and applies three of them. MY_1002 replaces tips and
     * updates the below-minimum line, MY_1001 replaces moneyTitle and refreshes the balance line,
     * and MY_1003 replaces the fee template that updateFeeHint uses later. It runs only after a
     * rate query ends, so withdrawRate already holds whatever that query gave.
     */
    private void loadCodeTexts() {
        Map<String, Object> map = new HashMap<>();
        map.put("code","all");
        RemoteServer
                .get()
                .getCodeTxt(map)
                .compose(RxSchedulers.<Bean<List<CodeTxt>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<CodeTxt>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CodeTxt>> result) {
                        if (result == null ||
                                result.getData() == null) {
                            return;
                        }
                        codeTxt = result.getData();
                        if (codeTxt != null && codeTxt.size() > 0) {
                            // The loop variable shadows the codeTxt field, so inside the loop
                            // codeTxt is a single entry.
                            for (CodeTxt codeTxt : codeTxt) {
                                if (TextUtils.equals(codeTxt.getCode(), "MY_1002")) {
                                    tips = codeTxt.getTxt();
                                    try {
                                        // Without a balance, the template is stored but nothing is
                                        // shown.
                                        if (userMoney == null) {
                                            continue;
                                        }
                                        // Interim text using a fixed "1.01" as the minimum; it
                                        // stays only when no rate is loaded, and then the line is
                                        // hidden anyway.
                                        mBinding.moneyTitle.setText(formatTemplate(tips,
                                                userMoney.getMoney_av(), "1.01"));
                                        //没有配置提现比例，容错处理
                                        if (withdrawRate == null) {
                                            mBinding.moneyTitle.setVisibility(View.GONE);
                                            continue;
                                        }
                                        // The line shows only when the available amount is below
                                        // the minimum: available "0.50" against minTotal "1.00"
                                        // shows it, and "5.00" hides it. A non-numeric value
                                        // throws, leaving the interim text and the previous
                                        // visibility.
                                        if (Float.valueOf(userMoney.getMoney_av())
                                                >= Float.valueOf(withdrawRate.getMinTotal())) {
                                            mBinding.moneyTitle.setVisibility(View.GONE);
                                        } else {
                                            mBinding.moneyTitle.setVisibility(View.VISIBLE);
                                        }
                                        mBinding.moneyTitle.setText(formatTemplate(tips,
                                                userMoney.getMoney_av(), withdrawRate.getMinTotal()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (TextUtils.equals(codeTxt.getCode(),
                                        "MY_1001")) {
                                    moneyTitle = codeTxt.getTxt();
                                    if (userMoney == null) {
                                        continue;
                                    }
                                    // formatTemplate turns an empty value, or the text "null",
                                    // into "0.00" before filling the balance line.
                                    mBinding.infoMsg.setText(formatTemplate(moneyTitle,
                                            CommonUtils.formatTwoDecimals(userMoney.getMoney()),
                                            CommonUtils.formatTwoDecimals(userMoney.getMoney_unav())));
                                } else if (TextUtils.equals(codeTxt.getCode(),
                                        "MY_1003")) {
                                    // Only stored here; the fee line picks it up the next time
                                    // updateFeeHint runs.
                                    rate = codeTxt.getTxt();
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    /**
     * Two-value form: any {3} in the template is left as is.
     */
    private String formatTemplate(String template, String value1, String value2) {
        return formatTemplateWithMin(template, value1, value2, null);
    }

    /**
     * Replaces {1} and {2} with the values, using "0.00" when a value is empty or the text "null";
     * {3} is replaced only when value3 is a real value. Example: "额外扣除{1}(费率{2}，最低{3}元)" with
     * "1.50", "25.0%" and "2.00" gives "额外扣除1.50(费率25.0%，最低2.00元)". An empty template is returned
     * unchanged.
     */
    private String formatTemplateWithMin(String template, String value1, String value2, String value3) {
        if (TextUtils.isEmpty(template)) {
            return template;
        }
        String v1 = TextUtils.isEmpty(value1) || TextUtils.equals(String.valueOf(value1), "null")
                ? "0.00" : value1;
        String v2 = TextUtils.isEmpty(value2) || TextUtils.equals(String.valueOf(value2), "null")
                ? "0.00" : value2;
        String result = template.replace("{1}", v1).replace("{2}", v2);
        if (TextUtils.isEmpty(value3) || TextUtils.equals(String.valueOf(value3), "null")) {
            return result;
        }
        return result.replace("{3}", value3);
    }

    //提交
    private void submitWithdraw() {
        // Checks run in this order and stop at the first failure: empty amount, no account, no
        // balance (which also retries the balance load), then the numeric range.
        if (TextUtils.isEmpty(mBinding.editMoney.getText().toString())) {
            showToast2("请您输入要提现的金额");
            return;
        }

        if (moneyAccount == null) {
            showToast2("请您选择到账账号");
            return;
        }

        if (userMoney == null) {
            showToast2("获取账户金额信息失败");
            loadUserMoney();
            return;
        }

        try {
            // A non-numeric amount throws here, and the submit ends silently after logging.
            float money = Float.valueOf(mBinding.editMoney.getText().toString());
            if (money <= 0) {
                showToast2("提现金额不能小于等于0");
                return;
            }
            if (userMoney != null &&
                    !TextUtils.isEmpty(userMoney.getMoney_av())) {
                if (money > Float.valueOf(userMoney.getMoney_av()) ) {
                    showToast2("超出本次可提现金额");
                    return;
                }
            }
            // The minimum is enforced only once a rate has loaded; with minTotal "1.00", an amount
            // of 0.5 gets the minimum-amount toast.
            if (withdrawRate != null &&
                    !TextUtils.isEmpty(withdrawRate.getMinTotal())) {
                float minTotal = Float.valueOf(withdrawRate.getMinTotal());
                if (money < minTotal) {
                    showToast2("最低提现金额为¥" + minTotal);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        showLoading();
        // Asks for a fresh rate for this exact amount; true routes the result to the confirm
        // dialog instead of the fee hint. If the response has no data, no dialog opens.
        fetchWithdrawRate(mBinding.editMoney.getText().toString(), true);
    }

    /**
     * Shows the fee, rate and net amount from the given rate result and collects the pay password.
     * The keyboard Done action and the confirm button both pass the dialog to
     * submitWithdrawRequest so a success can close it.
     */
    private void showWithdrawConfirm(WithdrawRate rateResult) {
        CusDialog dialog = new CusDialog().build(this, R.layout.dialog_money_sure);
        View passwardView = dialog.getView();
        passward = passwardView.findViewById(R.id.passward);
        //手续费金额
        TextView rateMoney = passwardView.findViewById(R.id.rate_money);
        //到账金额
        TextView moneyArrive = passwardView.findViewById(R.id.money);
        //手续费率
        TextView rateTxt = passwardView.findViewById(R.id.rate);
        //关闭按钮
        ImageView close = passwardView.findViewById(R.id.close);
        //确定按钮
        TextView sure = passwardView.findViewById(R.id.sure);
        //忘记密码
        TextView forget = passwardView.findViewById(R.id.forget_password);
        passward.requestFocus();
        try {
            // The rate is a fraction shown as a percent: "0.25" becomes "25.0%" followed by the
            // minimum fee. A non-numeric rate leaves this text view unchanged.
            rateTxt.setText((Float.valueOf(rateResult.getRate()) * 100) + "%(最低¥" + rateResult.getMinrate() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        rateMoney.setText("¥" + CommonUtils.formatTwoDecimals(rateResult.getRateMoney()));
        moneyArrive.setText(CommonUtils.formatTwoDecimals(rateResult.getGetMoney()));

        passward.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitWithdrawRequest(passward.getText().toString(), dialog);
                }
                // Returning false lets the default Done handling run as well.
                return false;
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdrawRequest(passward.getText().toString(), dialog);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pay-password screen with "const.bool" false, whereas the not-yet-set
                // path in submitWithdrawRequest passes true; the confirm dialog stays open.
                openSetPayPassword();
            }
        });

        dialog.show();

        if (dialog.getAlertDialog() != null) {
            // Outside taps do not close the password dialog; only the close button or a successful
            // withdrawal does.
            dialog.getAlertDialog().setCanceledOnTouchOutside(false);
        }

        // After 500 ms the password field is focused again and the keyboard is toggled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (passward != null) {
                    passward.requestFocus();
                }
                CommonUtils.toggleKeyboard();
            }
        }, 500);
    }

    //打开设置支付密码
    private void openSetPayPassword() {
        Intent intent = new Intent();
        intent.putExtra("const.KEY", "pay");
        intent.putExtra("const.string", "设置支付密码");
        intent.putExtra("const.bool", false);
        intent.setClass(this, ChangeMinePwdActivity.class);
        // Started without a request code, so returning from it does not reload the account list.
        startActivity(intent);
    }

    /**
     * Three requests run in sequence. checkPassword reports whether a pay password exists
     * (countppw "1"); if so, checkPayPassword verifies the typed password, and if that gives
     * Boolean true, withdraw sends the account id, amount and password. A step that cannot go on
     * shows its own toast and returns null, which RxJava's flatMap turns into a
     * NullPointerException error; onError uses that to skip the generic failure toast.
     */
    private void submitWithdrawRequest(String password, CusDialog dialog) {
        // Only emptiness is checked locally; the server judges the password in step two.
        if (TextUtils.isEmpty(password)) {
            showToast2("请您输入密码");
            return;
        }
        if (moneyAccount == null) {
            showToast2("请您选择到账账号");
            return;
        }
        if (TextUtils.isEmpty(mBinding.editMoney.getText().toString())) {
            showToast2("请您输入提现金额");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        //第一步：检查是否设置支付密码
        RemoteServer
                .get()
                .checkPassword(map)
                .flatMap(new Function<Bean<ChangePwd>, ObservableSource<Bean<Object>>>() {
                    @Override
                    public ObservableSource<Bean<Object>> apply(Bean<ChangePwd> changePwdBean) throws Exception {
                        //已经设置支付密码
                        if (changePwdBean != null && changePwdBean.getData() != null &&
                                TextUtils.equals(changePwdBean.getData()
                                        .getCountppw(), "1")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("password", password);
                            return RemoteServer.get().checkPayPassword(map);
                        } else {
                            // Sends the user to set a pay password, with "const.bool" true, and
                            // ends the chain.
                            showToast2("您尚未设置支付密码，请先设置");
                            //打开设置支付密码
                            Intent intent = new Intent();
                            intent.putExtra("const.KEY", "pay");
                            intent.putExtra("const.string", "设置支付密码");
                            intent.putExtra("const.bool", true);
                            intent.setClass(UserMoneyActivity.this, ChangeMinePwdActivity.class);
                            startActivity(intent);
                        }
                        return null;
                    }
                })
                //第二步：校验支付密码
                .flatMap(new Function<Bean<Object>, ObservableSource<Bean<Object>>>() {
                    @Override
                    public ObservableSource<Bean<Object>> apply(Bean<Object> booleanBean) throws Exception {
                        //支付密码正确
                        if (booleanBean.getData() instanceof Boolean &&
                                (Boolean) (booleanBean.getData())) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("accId", moneyAccount.getUac_id());
                            // The amount is read from the input at this moment, not when the
                            // dialog opened.
                            map.put("money", mBinding.editMoney.getText().toString());
                            map.put("password", password);
                            return RemoteServer.get().withdraw(map);
                        } else {
                            showToast2("支付密码不正确");
                        }
                        return null;
                    }
                })
                //第三步：提交提现动作
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {

                    @Override
                    public void onSuccess(Bean<Object> result) {
                        // After a withdrawal: close the password dialog, clear the amount (which
                        // fires the watcher with an empty value), rerun the balance, rate and
                        // template chain, and open the withdrawal record.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        mBinding.editMoney.setText("");
                        loadUserMoney();
                        openWithdrawRecord();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //前面步骤返回null中断时已有提示
                        if (!(e instanceof NullPointerException)) {
                            showToast2("提现失败");
                        }
                        super.onError(e);
                    }
                });
    }

    //规范输入金额：最多两位小数，处理开头的0和.
    private String trimAmountInput(String charSequence) {
        // Normalizes the amount field in place and returns what the field holds afterwards. Three
        // rules apply in order: more than two decimals are cut ("12.345" becomes "12.34"), a lone
        // "." becomes "0.", and a leading "0" not followed by "." collapses the field to "0" ("05"
        // becomes "0"). Each setText here emits a new text change, which passes through this
        // method again.
        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        // Whitespace-only input is returned unchanged.
        if (TextUtils.isEmpty(charSequence.trim())) {
            return charSequence;
        }
        try {
            //小数点后超过两位时截断
            if (charSequence.contains(".") &&
                    (charSequence.length() - 1 - charSequence.indexOf(".")) > half) {
                // The cut index is the dot position plus half plus one: for "12.345" that is 2 + 2
                // + 1 = 5, giving "12.34".
                charSequence = charSequence.substring(0,
                        charSequence.indexOf(".") + half + 1);
                mBinding.editMoney.setText(charSequence);
                mBinding.editMoney.setSelection(charSequence.length());
            }
            //只输入了.时前面补0
            if (charSequence.trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                mBinding.editMoney.setText(charSequence);
                mBinding.editMoney.setSelection(2);
            }
            //第一个数为0，第二个数不是.的话，去除他
            if (charSequence.startsWith("0")
                    && charSequence.trim().length() > 1) {
                if (!charSequence.substring(1, 2).equals(".")) {
                    // Keeps only the first character, "0", so "0123" becomes "0".
                    mBinding.editMoney.setText(charSequence.subSequence(0, 1));
                    mBinding.editMoney.setSelection(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the field back so the caller gets the corrected value; with no correction, this
        // equals the input.
        charSequence = mBinding.editMoney.getText().toString();
        return charSequence;
    }

    //帐户提现显示
    private void fetchWithdrawRate(String money, final boolean withdraw) {
        // An empty amount sends no request. Otherwise the result becomes withdrawRate and then
        // opens the confirm dialog or refreshes the fee hint.
        if (TextUtils.isEmpty(money)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        RemoteServer
                .get()
                .getWithdrawRate(map)
                .compose(RxSchedulers.<Bean<WithdrawRate>>composeSchedulers())
                .subscribe(new TObserver<Bean<WithdrawRate>>(this) {

                    @Override
                    public void onSuccess(Bean<WithdrawRate> result) {
                        // A response without data changes nothing: no dialog, no hint update, and
                        // the earlier withdrawRate stays.
                        if (result == null ||
                                result.getData() == null) {
                            return;
                        }
                        withdrawRate = result.getData();
                        if (withdraw) {
                            showWithdrawConfirm(withdrawRate);
                        } else {
                            updateFeeHint();
                        }
                    }
                });

    }

    private void loadRateAndTexts(String money) {
        // Fetches the rate for the given amount, then loads the text templates both on success
        // (with or without data) and on error.
        if (TextUtils.isEmpty(money)) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        RemoteServer
                .get()
                .getWithdrawRate(map)
                .compose(RxSchedulers.<Bean<WithdrawRate>>composeSchedulers())
                .subscribe(new TObserver<Bean<WithdrawRate>>(this) {

                    @Override
                    public void onSuccess(Bean<WithdrawRate> result) {
                        // Empty data keeps any earlier withdrawRate.
                        if (result != null && result.getData() != null) {
                            withdrawRate = result.getData();
                        }
                        loadCodeTexts();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadCodeTexts();
                        super.onError(e);
                    }
                });

    }

    /**
     * Fills the fee line for the typed amount from the latest withdrawRate and the rate template,
     * then refreshes the below-minimum text; that line's visibility is left as loadCodeTexts set
     * it.
     */
    private void updateFeeHint() {
        if (userMoney == null) {
            showToast2("获取用户金额失败");
            return;
        }
        if (withdrawRate == null) {
            showToast2("计算手续费失败");
            return;
        }
        try {
            // The field is read again at response time, so this check uses the current input.
            if (Float.valueOf(mBinding.editMoney.getText().toString()) >
                    Float.valueOf(userMoney.getMoney_av())) {
                mBinding.infoMsg.setText("输入金额超过可提现余额");
                return;
            }
            float rateNumber = Float.valueOf(withdrawRate.getRate());
            // {1} gets the formatted fee, {2} the rate times 100 plus "%" ("0.25" gives "25.0%"),
            // and {3} the formatted minimum fee.
            mBinding.infoMsg.setText(formatTemplateWithMin(rate, CommonUtils.formatTwoDecimals(withdrawRate.getRateMoney()),
                    (rateNumber * 100) + "%", CommonUtils.formatTwoDecimals(withdrawRate.getMinrate())));
        } catch (Exception e) {
            // Used when a number fails to parse, including a non-numeric typed amount: the rate is
            // shown raw, without the percent conversion.
            mBinding.infoMsg.setText(formatTemplateWithMin(rate, CommonUtils.formatTwoDecimals(withdrawRate.getRateMoney()),
                    withdrawRate.getRate(), CommonUtils.formatTwoDecimals(withdrawRate.getMinrate())));
            e.printStackTrace();
        }
        if (userMoney != null) {
            mBinding.moneyTitle.setText(formatTemplate(tips,
                    userMoney.getMoney_av(), withdrawRate.getMinTotal()));
        }
    }

    //打开提现记录
    private void openWithdrawRecord() {
        Intent intent = new Intent();
        intent.setClass(this, WithdrawRecordActivity.class);
        // Uses 5454, so returning from the record screen reloads the account list too.
        startActivityForResult(intent, 5454);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup built in initPopupMenu.
        PopupHelper.releasePopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return with request code 5454 reloads the accounts, whatever the result code, and a
        // successful reload selects the first account again.
        if (requestCode == 5454) {
            loadAccounts();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_money;
    }
}
