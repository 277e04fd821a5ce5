/*
 * Lets the user apply for a refund on an order, or edit an existing application, with a reason, an
 * optional amount and instructions. initData reads the order id, refund id and refund type from
 * the intent, wires the buttons and shows or hides fields by type. It then starts two independent
 * requests: loadMaxMoney stores the refundable maximum in refuseMoney, and loadRefuseDetail
 * prefills the form when a refund id is present. The reason picker fetches reasons on the first
 * tap and caches them in reasons. submitRefund checks the form against refuseMoney, posts it, and
 * on success returns RESULT_OK to the caller.
 */
package com.belretro.pjl.activity.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.WheelAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.RefuseDetail;
import com.belretro.pjl.bean.RefuseMoney;
import com.belretro.pjl.databinding.ActivityRefuseMoneyBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ScreenUtils;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.WheelView;
import com.belretro.pjl.wheel.OnItemSelectedListener;

import java.util.HashMap;
import java.util.List;

public class RefuseMoneyActivity extends BaseActivity<ActivityRefuseMoneyBinding> {

    private String orderId;
    private String refundId;
    /**
     * The "1" default is replaced by the "type" extra whenever an intent is present, and that
     * extra may be null. Type "3" hides the amount and leaves it out of the request; only type "1"
     * shows the product-status checkbox and sends its state.
     */
    private String refundType = "1";
    /**
     * Stays null until the max-money request succeeds, and submitRefund does nothing while it is
     * null.
     */
    RefuseMoney refuseMoney;
    /**
     * Cache for the reason picker; only a non-empty list is reused, so a null or empty response
     * leads to a new request on the next tap.
     */
    List<String> reasons;
    private ReasonWheelAdapter reasonAdapter;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("const.string");
            refundId = getIntent().getStringExtra("const.string1");
            refundType = getIntent().getStringExtra("type");
        }
        binding.reasonSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReasons();
            }
        });
        // Without an order id no request is sent, so refuseMoney stays null and the submit button
        // has no effect.
        loadMaxMoney();

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRefund();
            }
        });
        // Hiding amountLayout also turns off all three amount checks in submitRefund, since each
        // one tests its visibility.
        if (TextUtils.equals(refundType, "3")) {
            binding.amountLayout.setVisibility(View.GONE);
        }
        if (TextUtils.equals(refundType, "1")) {
            binding.proStatusCheck.setVisibility(View.VISIBLE);
        } else {
            binding.proStatusCheck.setVisibility(View.GONE);
        }
        loadRefuseDetail();
        binding.amountInput.addTextChangedListener(amountWatcher);
    }

    private void loadRefuseDetail() {
        // A new application has no refund id, so there is nothing to prefill.
        if (TextUtils.isEmpty(refundId)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("repId", refundId);
        RemoteServer.get().getRepArr(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleRefuseDetail((Bean<RefuseDetail>) o);
                    }

                    public void handleRefuseDetail(Bean<RefuseDetail> detail) {
                        RefuseDetail detail1 = detail.getData();
                        // The checkbox follows rep_pro_status exactly: "1" checks it, and any
                        // other value, including null, unchecks it.
                        if (TextUtils.equals(detail.getData().getRep_pro_status(), "1")) {
                            binding.proStatusCheck.setChecked(true);
                        } else {
                            binding.proStatusCheck.setChecked(false);
                        }
                        binding.reasonInput.setText(detail1.getRep_reason());
                        // showMaxMoney leaves this field alone when editing, so the saved amount
                        // stays shown.
                        binding.amountInput.setText("" + detail1.getRep_money());
                        // Puts the cursor after the prefilled text; for example "30.5" places it
                        // at index 4.
                        binding.amountInput.setSelection(("" + detail1.getRep_money()).length());
                        binding.instructionsInput.setText(detail1.getRep_instructions());
                    }
                });
    }

    private void loadMaxMoney() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordId", orderId);
        if (!TextUtils.isEmpty(refundId)) {
            map.put("repId", refundId);
        }
        RemoteServer.get().getMaxMoney(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleMaxMoney((Bean<RefuseMoney>) o);
                    }

                    public void handleMaxMoney(Bean<RefuseMoney> moneyBean) {
                        // Kept for submitRefund, which compares the typed amount with getMaxMoney
                        // and refuses to run while this is null.
                        refuseMoney = moneyBean.getData();
                        showMaxMoney(moneyBean.getData());
                    }
                });
    }

    private void loadReasons() {
        // A cached non-empty list opens the picker with no request. The reasons are fetched by
        // refundType, which is only set in initData and does not change afterwards.
        if (reasons != null && reasons.size() > 0) {
            showReasonPicker(reasons);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            showLoading();
            map.put("type", refundType);
            RemoteServer.get().getRefundReason(map)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handleReasons((Bean<List<String>>) o);
                        }

                        public void handleReasons(Bean<List<String>> listBean) {
                            // Cached even when null or empty; showReasonPicker then opens nothing,
                            // and the next tap requests the list again.
                            reasons = listBean.getData();
                            showReasonPicker(listBean.getData());
                        }
                    });
        }
    }

    private void showMaxMoney(RefuseMoney money) {
        if (money == null) {
            return;
        }
        // For a new refund, prefills the full maximum, so the user only edits the amount to
        // refund less.
        binding.amountInput.setHint("最多 ¥ " + money.getMaxMoney());
        // For example, a maximum of 50 with no refund id sets the amount to "50" and places the
        // cursor after it.
        if (TextUtils.isEmpty(refundId)) {
            binding.amountInput.setText("" + money.getMaxMoney());
            binding.amountInput.setSelection(("" + money.getMaxMoney()).length());
        }
        // The hint line shows the maximum together with the freight that it includes.
        binding.maxMoneyHint.setText("最多 ¥ " + money.getMaxMoney() + "，含发货运费 ¥ " + money.getFreightMoney());
    }

    private void submitRefund() {
        // Taps are ignored until the maximum has loaded, because the upper-bound check below needs
        // it.
        if (refuseMoney == null) {
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(this, "订单ID为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(refundType)) {
            Toast.makeText(this, "退款类型为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.reasonInput.getText().toString())) {
            Toast.makeText(this, "请填写退款理由", Toast.LENGTH_SHORT).show();
            return;
        }
        // The amount checks apply only while amountLayout is visible, which is every type except
        // "3".
        if (binding.amountLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.amountInput.getText().toString())) {
            Toast.makeText(this, "请输入退款金额", Toast.LENGTH_SHORT).show();
            return;
        }
        String amount = binding.amountInput.getText().toString();
        // For example, with a maximum of "50.00", "0" and "60" are rejected while "0.01" and "50"
        // pass. How text that is not a number compares depends on CommonUtils.parseFloat.
        if (binding.amountLayout.getVisibility() == View.VISIBLE && CommonUtils.parseFloat(amount) < 0.01f) {
            Toast.makeText(this, "退款金额不能小于0.01", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.amountLayout.getVisibility() == View.VISIBLE && CommonUtils.parseFloat(amount) > CommonUtils.parseFloat(refuseMoney.getMaxMoney())) {
            Toast.makeText(this, "退款金额不能大于" + refuseMoney.getMaxMoney(), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("rep[rep_ord_id]", orderId);
        if (!TextUtils.isEmpty(refundId)) {
            map.put("rep[rep_id]", refundId);
        }
        map.put("rep[rep_type]", refundType);
        // The amount is read for every type but sent only when the type is not "3".
        if (!TextUtils.equals(refundType, "3")) {
            map.put("rep[rep_money]", amount);
        }
        map.put("rep[rep_reason]", binding.reasonInput.getText().toString());
        // Empty instructions are left out of the request rather than sent as an empty string.
        if (!TextUtils.isEmpty(binding.instructionsInput.getText().toString())) {
            map.put("rep[rep_instructions]", binding.instructionsInput.getText().toString());
        }
        // Only type "1" sends the checkbox state. Every other type sends "1", since a null type
        // was already rejected above.
        if (binding.proStatusCheck.getVisibility() == View.VISIBLE && TextUtils.equals(refundType, "1")) {
            if (binding.proStatusCheck.isChecked()) {
                map.put("rep[rep_pro_status]", "1");
            } else {
                map.put("rep[rep_pro_status]", "0");
            }
        } else {
            map.put("rep[rep_pro_status]", "1");
        }
        RemoteServer.get().editRefund(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {

                    @Override
                    public void onSuccess(Bean<Object> stringBean) {
                        // Building the dialog is wrapped so that a failure there is only logged;
                        // by this point the server has already answered with success.
                        try {
                            final CusDialog dialog = new CusDialog().buildTip(RefuseMoneyActivity.this);
                            dialog.setCancelVisibily(View.GONE);
                            dialog.setContent("申请成功")
                                  .setOK("确定", new CusDialog.OnOKCallback() {
                                        @Override
                                        public void onCall() {
                                            dialog.dismiss();
                                            // Once the user confirms, the caller receives
                                            // RESULT_OK with "const.KEY" set to "finish".
                                            Intent intent = new Intent();
                                            intent.putExtra("const.KEY", "finish");
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    })
                                  .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_money;
    }

    /**
     * Adapts the cached reason list to WheelView. Indexes go straight to the list, so they must
     * lie between 0 and size minus 1.
     */
    class ReasonWheelAdapter implements WheelAdapter {

        List<String> items;

        @Override
        public Object getItem(int index) {
            return getReason(index);
        }

        ReasonWheelAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        public String getReason(int index) {
            return items.get(index);
        }
    }

    private void showReasonPicker(List<String> reasons) {
        // A null or empty list opens no dialog.
        if (reasons == null || reasons.size() <= 0) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_weel, null, false);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width and half the screen height, anchored to the bottom.
        lp.height = ScreenUtils.getScreenHeight() / 2;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        final WheelView wheelView = dialogView.findViewById(R.id.wheel);

        // A new adapter is built each time the picker opens, from the list passed in.
        reasonAdapter = new ReasonWheelAdapter(reasons);
        wheelView.setCyclic(false);
        // Scrolling already writes the reason into reasonInput, so closing the dialog without
        // confirming keeps the last reason scrolled to.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = reasonAdapter.getReason(wheelView.getCurrentItem());
                binding.reasonInput.setText(item);
            }
        });
        wheelView.setAdapter(reasonAdapter);
        TextView sure = dialogView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming writes the current item as well, which covers the case where no
                // selection event fired before the tap.
                String item = reasonAdapter.getReason(wheelView.getCurrentItem());
                binding.reasonInput.setText(item);
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (s == null || s.toString() == null) {
                    return;
                }
                String text = s.toString().trim();
                // Only the first dot counts; text without a dot is left unchanged.
                int position = text.indexOf(".");
                if (position < 0) {
                    return;
                }
                // Keep at most two digits after the decimal point
                if (text.length() - position - 1 > 2) {
                    // Removes the third decimal digit. Deleting from the Editable runs this
                    // watcher again, so longer tails are cut one character at a time; for example
                    // "1.2345" becomes "1.235" and then "1.23".
                    s.delete(position + 3, position + 4);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
