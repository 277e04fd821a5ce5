/*
 * Lets the user top up an account balance: a three-column grid offers fixed amounts, the confirm
 * button opens a bottom payment sheet for the chosen amount, and confirming there creates a
 * recharge order and then asks the server for payment parameters for WeChat Pay or Alipay. The
 * payMethod field is shared between the sheet's toggles and the order flow, and orderId keeps the
 * id returned when the order is created. Alipay results come back from the SDK's blocking pay
 * call, while a WeChat success is noticed only through a local broadcast with action
 * "Wxpay.success". Both success paths queue PaySuccessHandler, which reloads the balance and
 * closes the screen.
 */
package com.belretro.pjl.activity.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ChargeCenterAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ChargeCenterBean;
import com.belretro.pjl.bean.CheckChongZhi;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityChargeCenterBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.NoUnderlineClickableSpan;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChargeCenterActivity extends BaseActivity<ActivityChargeCenterBinding> {
    private ChargeCenterAdapter adapter;
    /**
     * Fixed top-up amounts filled by initAmounts; the adapter is constructed over this same list,
     * so it must be filled first.
     */
    private ArrayList<String> amounts = new ArrayList<>();
    private Dialog dialog;
    /**
     * Holds "weixin" or "alipay"; it is reset to "weixin" each time the sheet opens and is read
     * both when the pay request is built and when its response is dispatched.
     */
    private String payMethod = "weixin";
    /**
     * Data returned by buildChongZhiOrder, kept as an untyped Object and sent back as mocId by
     * checkPayStatus; null until an order has been created.
     */
    private Object orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_center;
    }

    @Override
    protected void initData() {
        // Runs before the adapter is built because the adapter is given the amounts list directly.
        initAmounts();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChargeCenterAdapter(amounts);
        binding.recyclerView.setAdapter(adapter);
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter == null) {
                    Toast.makeText(ChargeCenterActivity.this, "获取数据信息失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A position of -1 means no cell is selected; otherwise the selected amount
                // string, e.g. "100", becomes the payment amount shown and sent.
                if (adapter.getSelectedPosition() != -1) {
                    showPayDialog((String) adapter.getData().get(adapter.getSelectedPosition()));
                } else {
                    showToast2("请选择充值");
                }
            }
        });
        loadBalance();
        initAgreement();
        // Registered here and removed in onDestroy, so a WeChat success broadcast is only handled
        // while this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("Wxpay.success"));
    }


    /**
     * 获取账号余额
     */
    private void loadBalance() {
        showLoading();
        RemoteServer.get()
                .userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleUserData((Bean<UserData>) o);
                    }

                    public void handleUserData(Bean<UserData> t) {
                        if (t != null && t.getData() != null) {
                            // A null response or null data leaves the balance text as it was;
                            // otherwise the value is shown with two decimals.
                            binding.count.setText(CommonUtils.formatTwoDecimals(t.getData().getPu_money_search()));
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast2("获取账号余额失败");
                        return true;
                    }
                });
    }

    private void initAmounts() {
        amounts.add("10");
        amounts.add("50");
        amounts.add("100");
        amounts.add("500");
        amounts.add("1000");
        amounts.add("2000");
    }

    /**
     * Builds a new bottom sheet on every call and keeps it in dialog so that the pay starters can
     * dismiss it later.
     */
    private void showPayDialog(String pay) {
        dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        TextView money = view.findViewById(R.id.money);
        TextView ok = view.findViewById(R.id.ok);
        View wxLayout = view.findViewById(R.id.btn1);
        View aliLayout = view.findViewById(R.id.btn2);
        View dismiss = view.findViewById(R.id.dismiss);
        dismiss.setOnClickListener(v -> dialog.dismiss());
        AppCompatCheckBox wx_check = view.findViewById(R.id.wx_check);
        wx_check.setChecked(true);
        // Checkbox and payMethod are reset together so the sheet never shows WeChat checked while
        // an Alipay choice from an earlier sheet is still in effect.
        payMethod = "weixin";
        AppCompatCheckBox ali_check = view.findViewById(R.id.ali_check);
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wx_check.setChecked(true);
                ali_check.setChecked(false);
                payMethod = "weixin";
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = "alipay";
                wx_check.setChecked(false);
                ali_check.setChecked(true);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount captured when the sheet opened is sent; payMethod is read later, when
                // the order response arrives.
                createOrder(pay);
            }
        });
        money.setText("¥" + pay);
        ok.setText("确认支付：¥" + pay);
        dialog.setContentView(view);
        // Read only after setContentView, because a view inflated with a null parent has no layout
        // params until it is attached.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * Chains two requests: buildChongZhiOrder yields the order id, and flatMap sends that id with
     * payMethod and payType "app" to payChongZhiOrder, whose data carries the SDK parameters.
     */
    private void createOrder(String pay) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("money", pay);
        RemoteServer.get().buildChongZhiOrder(params)
                .flatMap(new Function<Bean<Object>, ObservableSource<Bean<ChargeCenterBean>>>() {
                    @Override
                    public ObservableSource<Bean<ChargeCenterBean>> apply(Bean<Object> o) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        // Stored here, inside the chain, so the id is kept before the payment
                        // request is made.
                        orderId = o.getData();
                        params.put("mocId", o.getData());
                        params.put("payBy", payMethod);
                        params.put("payType", "app");
                        return RemoteServer.get().payChongZhiOrder(params);
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {

                    @Override
                    public void onSuccess(Object o) {
                        handlePayResult((Bean<ChargeCenterBean>) o);
                    }

                    public void handlePayResult(Bean<ChargeCenterBean> t) {
                        // Any payMethod other than "weixin" is sent down the Alipay path.
                        if (TextUtils.equals(payMethod, "weixin")) {
                            startWxPay(t.getData());
                        } else {
                            startAliPay(t.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Closes the sheet first; if the server returned no return data it stops there, otherwise it
     * fills a PayReq from that data and hands it to the WeChat SDK.
     */
    private void startWxPay(ChargeCenterBean t) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (t.getPor_return_data() == null) {
            return;
        }
        ChargeCenterBean.PorReturnDataBean returnData = t.getPor_return_data();
        UserRepository.getInstance().setToken(returnData.getAppid());
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, returnData.getAppid());
        iwxapi.registerApp(returnData.getAppid());
        PayReq payReq = new PayReq();
        payReq.appId = returnData.getAppid();
        payReq.partnerId = returnData.getMch_id();
        payReq.prepayId = returnData.getPrepay_id();
        payReq.nonceStr = returnData.getNonce_str();
        // The bean holds the timestamp as an int while PayReq expects a string.
        payReq.timeStamp = Integer.toString(returnData.getTimestamp());
        payReq.packageValue = returnData.getPackageX();
        payReq.sign = returnData.getSign();
        iwxapi.sendReq(payReq);
    }

    /**
     * Unlike the WeChat path, missing data leaves the sheet open and shows a toast.
     */
    private void startAliPay(ChargeCenterBean t) {
        if (t == null || t.getPor_return_data() == null) {
            showToast2("获取数据失败");
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // payV2 blocks until the Alipay flow ends, so the call is wrapped in an Observable and
        // passed through composeSchedulers instead of being made directly; the subscription is
        // tracked through addDisposable.
        addDisposable(Observable.just(t.getPor_return_data().getPay_form())
                .map(this::payByAlipay)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(this::handleAlipayResult));
    }

    private Map payByAlipay(String pay_form) throws Exception {
        PayTask alipay = new PayTask(this);
        // The second argument asks the Alipay SDK to show its own loading indicator.
        return alipay.payV2(pay_form, true);
    }

    private void handleAlipayResult(Map stringStringMap) throws Exception {
        String resultStatus = (String) stringStringMap.get("resultStatus");
        // "9000" takes the success path, "6001" is reported as a cancel, and every other status as
        // a payment error; success is deferred with an idle handler so it runs once pending
        // main-thread messages are handled.
        switch (resultStatus) {
            case "9000":
                Looper.myQueue().addIdleHandler(new PaySuccessHandler());
                break;
            case "6001":
                showToast2("支付取消");
                break;
            default:
                showToast2("支付错误");
        }
        Log.d(className, "accept() called with: stringStringMap = [" + stringStringMap + "]");
    }

    /**
     * Builds the footer text with a red restriction notice and a blue, clickable agreement title
     * that opens WebTextActivity.
     */
    private void initAgreement() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("查询余额不可以提现，不可以用于订单交易，点击立即充值即表示您已同意《跑街令查询余额充值协议》");
        try {
            builder.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(ChargeCenterActivity.this, WebTextActivity.class));
                }
            }, builder.toString().length() - 13, builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Offsets 4 to 19 cover the two restrictions after the first four characters, stopping
            // before the comma that leads into the agreement clause.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E7181E")), 4, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4896FA")), builder.toString().length() - 13, builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the clickable span would not receive taps.
            binding.bottomMsg.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try so the message is still shown, without styling, if span setup
        // throws.
        binding.bottomMsg.setText(builder);
    }


    /**
     * 检查订单是否支付成功
     */
    private void checkPayStatus() {
        if (TextUtils.isEmpty(String.valueOf(orderId))) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The stored order id is sent unchanged as mocId.
        params.put("mocId", orderId);
        RemoteServer.get()
                .checkChongZhiOrderPay(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public boolean onFail() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleCheckResult((Bean<CheckChongZhi>) o);
                    }

                    public void handleCheckResult(Bean<CheckChongZhi> t) {

                    }
                });

    }

    /**
     * Runs once the main queue has no pending messages; returning false removes the handler after
     * this single run.
     */
    class PaySuccessHandler implements MessageQueue.IdleHandler {

        @Override
        public boolean queueIdle() {
            showToast2("支付成功");
            loadBalance();
            finish();
            checkPayStatus();
            return false;
        }
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exact "Wxpay.success" action queues the success handler.
            if ("Wxpay.success".equals(intent.getAction())) {
                Looper.myQueue().addIdleHandler(new PaySuccessHandler());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }
}
