/*
 * Shows one order's details, fetched by the id passed under "const.KEY", and offers to pay or to
 * cancel it. If the fetch fails the screen closes. On success the delivery contact, shop, vehicle,
 * VIN and product list are filled in, and a handler is chosen by the order's status string. Pay
 * opens PayTypeActivity with the order id and total. Cancel asks for confirmation, posts the
 * cancellation, marks orders for refresh, switches to the cancelled view and opens MainActivity.
 */
package com.belretro.pjl.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.adapter.PayOrderAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PayOrder;
import com.belretro.pjl.databinding.ActivityConfirmOrderBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.OrderRefreshManager;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PayOrderActivity extends BaseActivity<ActivityConfirmOrderBinding> {
    /**
     * Loaded order, null until showOrder runs; cancelOrder does nothing while it is null.
     */
    private PayOrder order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {
        String orderId = getIntent().getStringExtra("const.KEY");

        showLoading();
        RemoteServer.get().getOrderInfo(orderId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<PayOrder>(this) {
                    @Override
                    public void onSuccess(Bean<PayOrder> bean) {
                        showOrder(bean.getData());
                    }

                    @Override
                    public void onFail() {
                        finish();
                    }
                });
    }

    private void showOrder(PayOrder order) {
        this.order = order;
        // The order address is a JSON string parsed into a map whose "name", "tel" and "addr"
        // entries fill the contact and address lines.
        Map<String, Object> addrMap = GsonUtils.parseMap(order.getOrd_addr());
        binding.contactText.setText(addrMap.get("name") + " " + addrMap.get("tel"));
        binding.addressText.setText(addrMap.get("addr").toString());
        binding.shopName.setText(order.getShop().getShop_name());
        binding.carModel.setText(order.getBrand() + "\n" + order.getModel());
        binding.vinText.setText(order.getVin());

        // Lists the order's products, the pro field, below the header.
        PayOrderAdapter payOrderAdapter = new PayOrderAdapter(order.getPro());
        binding.recyclerView.setAdapter(payOrderAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shows the pay and cancel bar and hides the confirm-order controls, since this layout is
        // shared with order confirmation.
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.confirmLayout.setVisibility(View.GONE);
        binding.titleBar.setTitle("订单详情");

        binding.payButton.setOnClickListener(v -> {
            Intent intent = new Intent(PayOrderActivity.this, PayTypeActivity.class);
            // PayTypeActivity receives the order id under "const.KEY" and the total under
            // "const.string".
            intent.putExtra("const.KEY", order.getOrd_id());
            intent.putExtra("const.string", order.getCount_money());
            startActivity(intent);
        });

        binding.cancelButton.setOnClickListener(v -> cancelOrder());

        // Matches the exact lowercase status strings; a status not listed matches no case, so no
        // handler runs.
        switch (order.getStatus()) {
            case "creat":
                handleCreated();
                break;
            case "paied":
                handlePaid();
                break;
            case "send":
                handleSent();
                break;
            case "cancel":
                handleCancelled();
                break;
            case "refund":
                handleRefund();
                break;
            case "completed":
                handleCompleted();
                break;
        }
    }

    /**
     * Cancellation runs only after the user confirms in the dialog; the negative button just
     * dismisses it.
     */
    private void cancelOrder() {
        if (order == null) return;

        new AlertDialog
                .Builder(PayOrderActivity.this)
                .setMessage("确定取消订单")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        params.put("ordid", order.getOrd_id());
                        RemoteServer.get().cancelUserOrder(params)
                                .compose(RxSchedulers.composeSchedulers())
                                .subscribe(new TObserver<Bean<Object>>(PayOrderActivity.this) {
                                    @Override
                                    public void onSuccess(Bean<Object> bean) {
                                        handleCancelResponse(bean);
                                    }

                                    public void handleCancelResponse(Bean<Object> bean) {
                                        Toast.makeText(PayOrderActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                                        // Sets the shared refresh flag so order lists can reload;
                                        // this screen then shows the cancelled state and opens
                                        // MainActivity without finishing itself.
                                        OrderRefreshManager.getInstance().setRefresh(true);
                                        showCancelledState();
                                        startActivity(new Intent(PayOrderActivity.this, MainActivity.class));
                                    }
                                });
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Removes the pay and cancel bar and shows the cancelled label.
     */
    private void showCancelledState() {
        binding.bottomLayout.setVisibility(View.GONE);
        binding.cancelledText.setVisibility(View.VISIBLE);
    }

    private void handleRefund() {
    }

    private void handleCompleted() {
    }

    private void handleCancelled() {
    }

    private void handleSent() {
    }

    private void handlePaid() {
    }

    private void handleCreated() {
    }
}
