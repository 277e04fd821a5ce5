/*
 * Confirms a single-shop order before it is placed. The screen reads product ids from the
 * launching intent, loads the order, shows the consignee, shop, products and totals, lets the user
 * change quantities, the address and the courier, then posts the order and opens the payment
 * screen with the server's reply. Control runs initData → loadOrderInfo → bindOrder, which builds
 * the product adapter and calls refreshFreight; quantity edits, address results and courier taps
 * all call refreshFreight again. orderInfo, address, selectedFreight, freightStyle and shopAdapter
 * are shared across these callbacks. initFreightPopup creates the adapter that freight responses
 * fill, so it has to run before the first response is handled.
 */
package com.belretro.pjl.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.selnovio.takephoto.BitmapUtils;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ConfirmShopOrderAdapter;
import com.belretro.pjl.adapter.ProFreightAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Address;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BuidOrderInfo;
import com.belretro.pjl.bean.ProFreight;
import com.belretro.pjl.databinding.ActivityConfirmShopOrderBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmShopOrderActivity extends BaseActivity<ActivityConfirmShopOrderBinding> {

    // 当前订单信息
    private BuidOrderInfo orderInfo;
    /**
     * pjdProIds is sent as "pjdProids" when loading the order; when it is empty, nothing is
     * loaded.
     */
    private String pjdProIds, style;
    // 收货人信息
    private Address address;
    // 快递
    private ProFreight selectedFreight;
    private ProFreightAdapter freightAdapter;
    /**
     * Sent as "style" in each freight request; it starts as "all" and is replaced by the style of
     * the option tapped in the popup.
     */
    private String freightStyle;
    //订单
    private ConfirmShopOrderAdapter shopAdapter;

    /**
     * Matched in onActivityResult so that only the address list's result is applied.
     */
    public int addressRequestCode = 10;


    @Override
    protected void initData() {

        // A null map leaves pjdProIds null, and loadOrderInfo then only shows an error toast.
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            pjdProIds = (String) map.get("pjdProids");
            style = (String) map.get("style");
        }

        freightStyle = "all";

        loadOrderInfo();

        // The screen always opens in confirm mode, with the detail layout hidden.
        setDetailMode(false);
        initFreightPopup();

        binding.submit.setOnClickListener(v -> submitOrder());

        binding.selectAddress.setOnClickListener(v -> openAddressList());
    }

    // 加载订单数据
    private void loadOrderInfo() {
        if (TextUtils.isEmpty(pjdProIds)) {
            showToast2("获取订单数据失败");
            return;
        }
        // The loading indicator is shown before the request; the order is bound in onSuccess, and
        // onFail only shows a toast.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("pjdProids", pjdProIds);

        RemoteServer.get()
                .getBuidOrderInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BuidOrderInfo>(this) {
                    @Override
                    public void onSuccess(Bean<BuidOrderInfo> value) {
                        bindOrder(value.getData());
                    }

                    @Override
                    public void onFail() {
                        showToast2("获取数据失败");
                    }
                });
    }

    /**
     * Copies the loaded order into the views, computes the starting freight, installs the quantity
     * listener and then asks for courier options.
     */
    private void bindOrder(BuidOrderInfo data) {
        float freightAmount = 0;

        orderInfo = data;

        // The user arrives as an untyped Gson map and counts as a consignee only when it has a
        // non-null "name"; a missing addr, tel or ua_pct_ids key becomes the text "null" through
        // String.valueOf.
        if (data.getUser() != null && data.getUser() instanceof LinkedTreeMap && ((LinkedTreeMap) data.getUser()).get("name") != null) {
            // 收货人数据
            LinkedTreeMap userObj = (LinkedTreeMap) data.getUser();
            BuidOrderInfo.UserBean user = new BuidOrderInfo.UserBean();
            user.setAddr(String.valueOf(userObj.get("addr")));
            user.setName(String.valueOf(userObj.get("name")));
            user.setTel(String.valueOf(userObj.get("tel")));
            String pctIds = String.valueOf(userObj.get("ua_pct_ids"));
            // Building address here is what lets the refreshFreight call at the end of this method
            // send a request.
            address = new Address();
            address.setAddr(String.valueOf(userObj.get("addr")));
            address.setUa_pct_ids(pctIds);
            address.setUa_name(String.valueOf(userObj.get("name")));
            address.setUa_tel(String.valueOf(userObj.get("tel")));

            binding.addressHint.setText("");
            binding.consignee.setText(user.getName() + " " + user.getTel());
            binding.receiverAddress.setText(String.valueOf(user.getAddr()));
            data.setMyDefUser(user);
        } else {
            binding.addressHint.setText("请填写收货地址");
        }

        // 店铺数据
        if (data.getShop() != null)
            binding.shopName.setText(data.getShop().getShop_name());
        if (data.getShop() != null && !TextUtils.isEmpty(data.getShop().getShop_logo())) {
            Glide.with(this).load(data.getShop().getShop_logo()).apply(ImageLoader2.getDefaultOptions()).into(binding.shopLogo);
        } else {
            binding.shopLogo.setVisibility(View.GONE);
        }

        // 默认运费
        try {
            // Before any freight response, selectedFreight is null, so the order's own
            // ord_freight_money is used; a courier with baoyou == 1 also falls back to it. A value
            // that can't be parsed leaves freight at 0.
            if (selectedFreight == null || selectedFreight.getBaoyou() == 1) {
                freightAmount = Float.valueOf(data.getOrd_freight_money());
            } else {
                freightAmount = Float.valueOf(selectedFreight.getYunfei());
            }
        } catch (Exception e) {

        }

        shopAdapter = new ConfirmShopOrderAdapter(data.getPro());
        binding.productList.setAdapter(shopAdapter);
        binding.productList.setLayoutManager(new LinearLayoutManager(this));

        // Runs when a product's quantity is edited; it stores the new count, redraws the totals
        // and re-queries freight because the charge depends on the counts.
        shopAdapter.setListener(new ConfirmShopOrderAdapter.AmountChangeListener() {
            @Override
            public void onAmountChanged(BuidOrderInfo.ProBean item, String count, int pos) {
                List<BuidOrderInfo.ProBean> pros = shopAdapter.getData();
                if (pros != null && pros.size() > 0) {
                    try {
                        // A count that isn't an integer becomes 1, so the total never uses a blank
                        // or garbled quantity.
                        item.setOdp_count(Integer.valueOf(count));
                    } catch (Exception e) {
                        item.setOdp_count(1);
                    }
                }
                // 订单运费
                float freightAmount = 0;
                try {
                    if (selectedFreight == null || selectedFreight.getBaoyou() == 1) {
                        freightAmount = Float.valueOf(data.getOrd_freight_money());
                    } else {
                        freightAmount = Float.valueOf(selectedFreight.getYunfei());
                    }
                } catch (Exception e) {

                }

                // The count is also copied into orderInfo's list at the same position, because
                // submitOrder reads quantities from there.
                if (data != null && data.getPro() != null && data.getPro().size() > pos && data.getPro().get(pos) != null) {
                    data.getPro().get(pos).setOdp_count(item.getOdp_count());
                }

                binding.productCount.setText("共" + pros.size() + "件商品");
                // Totals are drawn here with the old freight, then drawn again when the
                // refreshFreight response arrives with the new charge.
                binding.totalPrice.setText("¥" + formatTotal(pros, freightAmount));
                binding.payAmount.setText("¥" + formatTotal(pros, freightAmount));
                DecimalFormat dcThree = new DecimalFormat("0.00");

                String redColor = "<font color='#e7181e'>" + dcThree.format(freightAmount) + " " + "</font>";
                binding.freightHint.setText(Html.fromHtml("(含运费" + redColor + ")"));
                refreshFreight();
            }
        });

        // 商品数据
        binding.productCount.setText("共" + data.getPro().size() + "件商品");
        binding.totalPrice.setText("¥" + formatTotal(data.getPro(), freightAmount).toString());
        binding.payAmount.setText("¥" + formatTotal(data.getPro(), freightAmount).toString());
        DecimalFormat dcThree = new DecimalFormat("0.00");
        // This first drawing is plain text; the listener and the freight response redraw it with
        // the amount in red through Html.fromHtml.
        binding.freightHint.setText("(含运费" + dcThree.format(freightAmount) + ")");
        refreshFreight();
    }

    // 设置订单详情模式
    private void setDetailMode(boolean flag) {
        if (flag) {
            // 显示订单详情
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.confirmLayout.setVisibility(View.GONE);
            binding.titleBar.setTitle("订单详情");
        } else {
            // 确认订单数据
            binding.detailLayout.setVisibility(View.GONE);
            binding.confirmLayout.setVisibility(View.VISIBLE);
            binding.titleBar.setTitle("确认订单");
        }
    }

    /**
     * 打开地址列表
     */
    private void openAddressList() {
        startActivityForResult(new Intent(this, AddressListActivity.class), addressRequestCode);
    }

    /**
     * Sums price × count over all products and adds the freight, formatted to two decimals. For
     * example, 12.50 × 2 plus 3 × 1 plus 5 freight gives 33.0, shown as "33.00"; an empty list
     * yields just the freight.
     */
    private String formatTotal(List<BuidOrderInfo.ProBean> pros, float freightAmount) {
        double subTotal = 0d;
        for (BuidOrderInfo.ProBean pro : pros) {
            subTotal += Double.valueOf(pro.getOdp_price()) * Double.valueOf(pro.getOdp_count());
        }
        subTotal += freightAmount;
        DecimalFormat dcThree = new DecimalFormat("0.00");
        return dcThree.format(subTotal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a RESULT_OK result and the address request code are required, so a cancelled
        // address pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == addressRequestCode) {
            Bundle bundle = data.getExtras(); //得到新Activity 关闭后返回的数据
            applyAddressResult(bundle);
        }
    }


    /**
     * Does nothing until the order has loaded. It takes the Address under "const.KEY", which then
     * replaces the address used for freight and submission, and fills the consignee, creating one
     * when the order came without it.
     */
    private void applyAddressResult(Bundle bundle) {
        if (orderInfo == null)
            return;
        Address userData = (Address) bundle.get("const.KEY");
        address = userData;

        BuidOrderInfo.UserBean rec;
        if (orderInfo.getMyDefUser() == null) {
            rec = new BuidOrderInfo.UserBean();
            orderInfo.setMyDefUser(rec);
        }

        orderInfo.getMyDefUser().setName(userData.getUa_name());
        orderInfo.getMyDefUser().setTel(userData.getUa_tel());
        // The shown and submitted address joins addr and ua_addr with a single space.
        orderInfo.getMyDefUser().setAddr(userData.getAddr() + " " + userData.getUa_addr());

        // A picked address with an empty name shows the fill-in hint instead of the consignee
        // line.
        if (TextUtils.isEmpty(orderInfo.getMyDefUser().getName())) {
            binding.addressHint.setText("请您填写收货地址");
        } else {
            binding.addressHint.setText("");
            binding.consignee.setText(MessageFormat.format("{0} {1}", orderInfo.getMyDefUser().getName(), orderInfo.getMyDefUser().getTel()));
            binding.receiverAddress.setText(orderInfo.getMyDefUser().getAddr());
        }
        // A new region can change the freight options, so they are fetched again.
        refreshFreight();
    }


    /**
     * Checks that a consignee, an address and a courier are present, builds the form, posts it
     * and, on success, opens payment.
     */
    private void submitOrder() {
        if (orderInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // The order style is always "PJD"; the style value read from the intent is not sent.
        params.put("style", "PJD");
        params.put("ord_shop_id", orderInfo.getShop().getShop_id());
        if (orderInfo.getPro() != null && orderInfo.getPro().size() > 0) {
            for (int i = 0; i < orderInfo.getPro().size(); i++) {
                BuidOrderInfo.ProBean proBean = orderInfo.getPro().get(i);
                // Each product becomes an indexed pair, for example pro[0][odp_from_id] and
                // pro[0][odp_count].
                params.put("pro[" + i + "][odp_from_id]", proBean.getOdp_from_id());
                params.put("pro[" + i + "][odp_count]", proBean.getOdp_count());
            }
        }

        // 配送地址
        if (orderInfo.getMyDefUser() != null) {// 用户收货地址

            // These go into the map before the checks below, but any failed check returns before
            // the request is sent.
            params.put("addr_name", orderInfo.getMyDefUser().getName());
            params.put("addr_tel", orderInfo.getMyDefUser().getTel());
            params.put("addr_addr", orderInfo.getMyDefUser().getAddr());

            // 检查用户地址信息
            if (address == null) {
                showToast2("请选择地址");
                return;
            }

            // 检查快递
            if (selectedFreight == null) {
                showToast2("获取快递信息失败");
                return;
            }
        } else {
            showToast2("请您填写收货地址");
            return;
        }

        // 备注
        String remark = binding.remark.getText().toString();
        if (!TextUtils.isEmpty(remark))
            params.put("ord_remark", remark);

        // 快递
        if (selectedFreight != null) {
            params.put("ord_freight_style", selectedFreight.getStyle());
        }


        // 省市区
        if (address != null) {
            params.put("pctids", address.getUa_pct_ids());
        }


        showLoading();
        // On success, the returned string is passed to PayTypeActivity under "const.KEY", and this
        // screen finishes so Back does not return to an order already placed.
        RemoteServer.get()
                .buidOrder(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> value) {
                        Intent i = new Intent(ConfirmShopOrderActivity.this, PayTypeActivity.class);
                        i.putExtra("const.KEY", value.getData());
                        startActivity(i);
                        finish();
                    }
                });
    }

    /**
     * Requests courier options for the current region and quantities, then selects the first one
     * and redraws the totals. It returns early until address has pct ids and the adapter holds at
     * least one product.
     */
    private void refreshFreight() {
        if (address == null || TextUtils.isEmpty(address.getUa_pct_ids())) {
            return;
        }

        if (shopAdapter == null || shopAdapter.getData() == null || shopAdapter.getData().size() <= 0) {
            return;
        }

        StringBuilder pros = new StringBuilder();
        if (shopAdapter != null && shopAdapter.getData() != null && shopAdapter.getData().size() > 0) {
            for (BuidOrderInfo.ProBean pro : (List<BuidOrderInfo.ProBean>) shopAdapter.getData()) {
                // Products are encoded as id@count; entries. For example, 101 × 2 and 205 × 1 give
                // "101@2;205@1;".
                pros.append(pro.getOdp_from_id()).append("@").append(pro.getOdp_count()).append(";");
            }
        }

        Map<String, Object> params = new HashMap<>();

        params.put("pros", pros.toString());
        params.put("pct_ids", address.getUa_pct_ids());
        params.put("style", freightStyle);

        showLoading();
        RemoteServer.get()
                .getProFreight(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<ProFreight>>(this) {
                    @Override
                    public void onSuccess(Bean<List<ProFreight>> value) {
                        // An empty or missing list keeps the previous selection and totals as they
                        // were.
                        if (value == null || value.getData() == null || value.getData().size() <= 0) {
                            return;
                        }
                        List<ProFreight> prices = value.getData();
                        freightAdapter.setNewData(prices);
                        // 默认选择第一个快递
                        selectedFreight = prices.get(0);
                        float freightAmount = 0;
                        // A free-shipping option adds 0 to the totals here, unlike bindOrder and
                        // the quantity listener, which fall back to the order's ord_freight_money.
                        if (selectedFreight.getBaoyou() == 1) {
                            binding.freightPrice.setText("包邮");
                        } else {
                            binding.freightPrice.setText("¥" + prices.get(0).getYunfei());
                            try {
                                freightAmount = Float.valueOf(prices.get(0).getYunfei());
                            } catch (Exception e) {
                            }
                        }

                        if (shopAdapter != null) {
                            binding.totalPrice.setText("¥" + formatTotal(shopAdapter.getData(), freightAmount));
                            binding.payAmount.setText("¥" + formatTotal(shopAdapter.getData(), freightAmount));
                            DecimalFormat dcThree = new DecimalFormat("0.00");
                            String redColor = "<font color='#e7181e'>" + dcThree.format(freightAmount) + " " + "</font>";
                            binding.freightHint.setText(Html.fromHtml("(含运费" + redColor + ")"));
                        }

                        // 打开快递列表
                        binding.freightSelect.setOnClickListener(v -> PopupHelper.showAsDropDown(binding.freightSelect));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the selection makes submitOrder stop with the courier error
                        // until a later request succeeds.
                        selectedFreight = null;
                        showToast2("获取快递信息失败");
                        super.onError(e);
                    }
                });
    }


    // 存放快递的popu
    private void initFreightPopup() {
        // The adapter starts empty and is filled by each freight response; the popup view is built
        // once and reused.
        freightAdapter = new ProFreightAdapter(new ArrayList<>());
        View freightView = PopupHelper.showPopupSized(this,
                R.layout.pop_recycleview,
                128,
                BitmapUtils.dpToPx(this, 63.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView poprv = (RecyclerView) freightView.findViewById(R.id.pop_recycleview);
        poprv.setLayoutManager(new LinearLayoutManager(this));
        poprv.setAdapter(freightAdapter);

        // Tapping an option stores its style and re-queries, and the response then sets
        // selectedFreight to the first returned option.
        freightAdapter.setOnItemClickListener((adapter, view, position) -> {
            PopupHelper.dismissPopup();
            ProFreight item = (ProFreight) adapter.getData().get(position);
            freightStyle = String.valueOf(item.getStyle());
            refreshFreight();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the popup held by PopupHelper when this screen is destroyed.
        PopupHelper.releasePopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_shop_order;
    }

}
