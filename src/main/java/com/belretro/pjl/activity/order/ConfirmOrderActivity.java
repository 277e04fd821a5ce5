/*
 * Loads one order from the server and shows its shop, car, products, totals and delivery address.
 * It appears either as a confirmation form or, for status "creat", as an order detail view. The
 * order field stays null until the load succeeds, and both the address-change path and the submit
 * path return early until then. Picking another address goes through AddressListActivity for a
 * result and only rewrites the in-memory user fields and labels. Submitting sends the order with
 * those fields to buidOrder and, on success, opens PayTypeActivity with the returned string and
 * closes this screen.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ConfirmOrderAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Address;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ComfirmOrder;
import com.belretro.pjl.databinding.ActivityConfirmOrderBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity<ActivityConfirmOrderBinding> {

    private ComfirmOrder order;

    /**
     * 订单类型
     */
    private String orderType;
    private Map<String, Object> params;
    /**
     * Request code for AddressListActivity; the onActivityResult parameter of the same name
     * shadows it, hence this.requestCode.
     */
    public int requestCode = 10;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The order style, sent as style on submit; "PURCHASE" also adds the purchase ids and
            // product lines.
            orderType = getIntent().getStringExtra("const.string");
        }
        loadOrder();
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
    }

    private void selectAddress() {
        // Launched with no mode extra, so AddressListActivity returns the tapped Address instead
        // of updating an order.
        startActivityForResult(new Intent(this, AddressListActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                // Only reached with RESULT_OK, which AddressListActivity sets together with the
                // address bundle.
                Bundle extras = data.getExtras();
                applyAddressResult(extras);
            }
        }
    }

    private void applyAddressResult(Bundle extras) {
        if (order == null) return;
        Address address = (Address) extras.get("const.KEY");

        order.getUser().setName(address.getUa_name());
        order.getUser().setTel(address.getUa_tel());
        // Joins region and street with a single space, so "A B" and "C" give "A B C"; this joined
        // string is what submitOrder later sends as addr_addr.
        order.getUser().setAddr(address.getAddr() + " " + address.getUa_addr());
        // The name comes straight from the picked address, so an address with no name restores the
        // hint instead of showing consignee text.
        if (TextUtils.isEmpty(order.getUser().getName())) {
            binding.addressHint.setText("请您填写收货地址");
        } else {
            binding.addressHint.setText("");
            binding.consignee.setText(MessageFormat.format("{0} {1}", order.getUser().getName(), order.getUser().getTel()));
            binding.addressText.setText(order.getUser().getAddr());
        }
    }

    private void submitOrder() {
        if (order == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("style", orderType);
        // Purchase and product ids are only sent for PURCHASE orders; other styles send just the
        // shop and the address.
        if (TextUtils.equals(orderType, "PURCHASE")) {
            params.put("ord_pur_id", order.getPur_id());
            params.put("ord_po_id", order.getPo_id());
        }
        params.put("ord_shop_id", order.getShop().getShop_id());
        if (order.getPro() != null && order.getPro().size() > 0 && TextUtils.equals(orderType, "PURCHASE")) {
            ComfirmOrder.ProBean product;
            for (int i = 0, len = order.getPro().size(); i < len; i++) {
                product = order.getPro().get(i);
                // Each product becomes two bracketed keys, for example pro[0][odp_pup_id] and
                // pro[0][odp_quality] for the first, with i running over the product list in
                // order.
                params.put("pro[" + i + "][odp_pup_id]", product.getPup_id());
                params.put("pro[" + i + "][odp_quality]", product.getQualit());
            }
        }
        // 这里的收货地址，也是从地址列表页面改回来的。
        if (order.getUser() != null) {
            // Address fields are sent as they stand, possibly edited from the list screen; only a
            // null user blocks the request, and empty strings do not.
            params.put("addr_name", order.getUser().getName());
            params.put("addr_tel", order.getUser().getTel());
            params.put("addr_addr", order.getUser().getAddr());
            String orderNote = binding.remark.getText().toString();
            // A blank remark is left out rather than sent as an empty value.
            if (!TextUtils.isEmpty(orderNote)) params.put("ord_remark", orderNote);
            // 网络请求
            RemoteServer.get().buidOrder(params)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new BeanObserver<String>(this) {
                        @Override
                        public void onSuccess(Bean<String> data) {
                            Intent intent = new Intent(ConfirmOrderActivity.this, PayTypeActivity.class);
                            // The string returned by buidOrder is passed on to the payment screen,
                            // and this screen finishes so back navigation skips it.
                            intent.putExtra("const.KEY", data.getData());
                            startActivity(intent);
                            finish();
                        }
                    });
        } else {
            showToast2("请您填写收货地址");
        }
    }

    private void showOrderInfo(ComfirmOrder data) {
        this.order = data;
        if (TextUtils.isEmpty(data.getUser().getName())) {
            binding.addressHint.setText("请填写收货地址");
        } else {
            binding.addressHint.setText("");
            binding.consignee.setText(data.getUser().getName() + " " + data.getUser().getTel());
        }
        // The address text is set whether or not a name exists; only the hint and the consignee
        // depend on the name.
        binding.addressText.setText(data.getUser().getAddr());
        binding.shopName.setText(data.getShop().getShop_name());
        binding.carModel.setText(data.getBrand() + "\n" + data.getModel());
        binding.vin.setText("VIN:" + data.getVin());
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(data.getPro());
        binding.productList.setAdapter(adapter);
        binding.productList.setLayoutManager(new LinearLayoutManager(this));
        // 底部金额显示
        binding.productCount.setText("共" + data.getPro().size() + "件商品");
        // The total and the pay price show the same computed sum.
        binding.totalPrice.setText("¥" + calculateTotal(data.getPro()));
        binding.payPrice.setText("¥" + calculateTotal(data.getPro()));
        // Status "creat" selects the detail layout; any other status shows the confirm layout with
        // the submit form.
        setOrderDetailMode("creat".equals(data.getStatus()));
        Glide.with(this).load(data.getImg()).apply(ImageLoader2.getDefaultOptions()).into(binding.carImage);
    }

    /**
     * 已创建的订单显示为订单详情，否则显示为确认订单
     */
    private void setOrderDetailMode(boolean isOrderDetail) {
        if (isOrderDetail) {
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.confirmLayout.setVisibility(View.GONE);
            binding.titleBar.setTitle("订单详情");
        } else {
            binding.detailLayout.setVisibility(View.GONE);
            binding.confirmLayout.setVisibility(View.VISIBLE);
            binding.titleBar.setTitle("确认订单");
        }
    }

    private String calculateTotal(List<ComfirmOrder.ProBean> pro) {
        double price = 0;
        for (ComfirmOrder.ProBean bean : pro) {
            // Price and count are parsed from strings: items with price "12.5" × count "2" and "3"
            // × "1" give 28.0, formatted as "28.00"; an empty list yields "0.00".
            price += Double.valueOf(bean.getPrice()) * Double.valueOf(bean.getCount());
        }
        // DecimalFormat rounds to two decimals using half-even rounding by default.
        return new DecimalFormat("0.00").format(price);
    }

    private void loadOrder() {
        // The map IntentMapUtils returns for the launching intent is kept in the params field and
        // sent as the getOrderInfo request.
        params = IntentMapUtils.getMapFromIntent(getIntent());
        showLoading();
        RemoteServer.get().getOrderInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<ComfirmOrder>(this) {
                    @Override
                    public void onSuccess(Bean<ComfirmOrder> data) {
                        showOrderInfo(data.getData());
                    }

                    @Override
                    public void onFail() {
                        // 获取失败时提示并关闭页面
                        showToast2("获取数据失败");
                        // On failure the screen closes, since nothing can be shown or submitted
                        // without an order.
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }
}
