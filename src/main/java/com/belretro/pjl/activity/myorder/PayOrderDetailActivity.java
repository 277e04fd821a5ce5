/*
 * Shows one order's detail screen for either the buyer or the seller, chosen by the static
 * MyOrderActivity.isSeller flag, and sends the bottom-bar buttons on to follow-up screens.
 * initData binds the click listeners, then loadOrderDetail fetches the order whose id arrives
 * under "const.KEY". The success callback stores the order in the order field, and showOrderDetail
 * fills every section and picks the visible buttons from the status string. For shipped or
 * finished orders it then calls loadLogistics, whose result puts the first tracking entry into the
 * logistics row. Any returning activity result, and each successful cancel or receipt
 * confirmation, reloads the order, and setResultUpdated marks the caller's result as changed.
 */
package com.belretro.pjl.activity.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.order.AddressListActivity;
import com.belretro.pjl.activity.order.PayTypeActivity;
import com.belretro.pjl.adapter.OrderDetailProAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PayOrderDetail;
import com.belretro.pjl.bean.SendDetail;
import com.belretro.pjl.databinding.OrderDetailActivityBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity is its own View.OnClickListener, so one switch in onClick serves every bound view.
 * The binding field is inherited from BaseActivity, typed by OrderDetailActivityBinding.
 */
public class PayOrderDetailActivity extends BaseActivity<OrderDetailActivityBinding> implements View.OnClickListener {

    /**
     * Holds the last order the server returned. It is null until the first detail load succeeds,
     * which is why several click handlers return early while it is unset.
     */
    private PayOrderDetail order;

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initData() {
        // Listeners are bound once here. The one exception is detail_contain, which gets its
        // listener only in setupAddressSection, when the buyer's address is incomplete.
        bindClickListeners();
        loadOrderDetail();
    }

    /**
     * Fetches the order and hands it to showOrderDetail. It also runs after every activity result
     * and after a successful cancel or receipt confirmation, so showOrderDetail must cope with
     * redrawing an already filled screen. With no intent it returns silently. If the id extra is
     * empty, the request is still sent, just without "orderid".
     */
    private void loadOrderDetail() {
        if (getIntent() == null) {
            return;
        }
        String ord_id = getIntent().getStringExtra("const.KEY");

        showLoading();
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(ord_id)) {
            params.put("orderid", ord_id);
        }

        // Seller mode adds both "order" and "isfrom" with the value "shop"; a buyer request
        // carries only the id.
        if (MyOrderActivity.isSeller) {
            params.put("order", "shop");
            params.put("isfrom", "shop");
        }
        // Only onSuccess is overridden here, so a failed request changes nothing on screen.
        RemoteServer.get().getOrderDetailInfo(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<PayOrderDetail>(this) {
                    @Override
                    public void onSuccess(Bean<PayOrderDetail> response) {
                        showOrderDetail(response.getData());
                    }
                });
    }

    private void bindClickListeners() {
        binding.cancel.setOnClickListener(this);
        binding.pay.setOnClickListener(this);
        binding.sureGet.setOnClickListener(this);
        binding.checkSend.setOnClickListener(this);
        binding.refuse.setOnClickListener(this);
        binding.gotoEvaluate.setOnClickListener(this);

        binding.changeSend.setOnClickListener(this);
        binding.sendPro.setOnClickListener(this);
        binding.sendMsgContain.setOnClickListener(this);

        binding.connectService.setOnClickListener(this);
        binding.phone.setOnClickListener(this);

        binding.topContain.setOnClickListener(this);
        binding.changeLocation.setOnClickListener(this);
        binding.changePrice.setOnClickListener(this);
    }

    /**
     * Renders the order in a fixed order: address, counterpart header, car and products, money and
     * freight, timeline rows, status text, and last the buttons by role and status. Pay and cancel
     * are reset to GONE on each call. Other buttons are only ever switched on here, apart from
     * refuse, which updateRefundButton can hide. Their visibility otherwise comes from the layout
     * or from an earlier render of the same screen.
     */
    private void showOrderDetail(PayOrderDetail data) {
        // A null payload returns before order is assigned, so the previous order and screen stay
        // as they were.
        if (null == data) {
            return;
        }
        order = data;
        // Starts from the "no address" state, with the tip shown and the receiver and address rows
        // hidden. Only a parsed address with a non-empty name and addr switches those rows on.
        binding.addressTip.setVisibility(View.VISIBLE);
        binding.receiverInfo.setVisibility(View.GONE);
        binding.address.setVisibility(View.GONE);
        // ord_addr holds a JSON object as a string. Three cases fall back to the complete-address
        // label plus setupAddressSection: an empty string, a string that does not parse to a map,
        // and a map missing name or addr. For example {"name":"A","tel":"1","addr":"X"} shows "A
        // 1" and the address line instead.
        if (!TextUtils.isEmpty(data.getOrd_addr())) {
            Map<String, Object> map = GsonUtils.parseMap(data.getOrd_addr());
            if (null != map) {
                // The values are cast to String before the emptiness test, so a non-string name or
                // addr in the JSON would throw a ClassCastException.
                if (!TextUtils.isEmpty((String) map.get("name")) &&
                        !TextUtils.isEmpty((String) map.get("addr"))) {
                    binding.receiverInfo.setText(map.get("name") + "  " + map.get("tel"));
                    binding.address.setText("地址：" + map.get("addr"));
                    binding.receiverInfo.setVisibility(View.VISIBLE);
                    binding.address.setVisibility(View.VISIBLE);
                    binding.addressTip.setText("");
                    binding.changeLocation.setText("修改地址");
                } else {
                    binding.changeLocation.setText("完善地址 ");
                    setupAddressSection();
                }
            } else {
                binding.changeLocation.setText("完善地址 ");
                setupAddressSection();
            }
        } else {
            binding.changeLocation.setText("完善地址 ");
            setupAddressSection();
        }

        // A seller sees the buyer's nickname and avatar, and the shop arrow is hidden. A buyer
        // sees the shop name, its logo and the arrow. The avatar is loaded only when a logo URL is
        // present; otherwise it keeps whatever image it already had.
        if (MyOrderActivity.isSeller) {
            binding.contactText.setText("联系买家");
            if (null != data.getUser()) {
                binding.buyerName.setVisibility(View.VISIBLE);
                binding.buyerName.setText(data.getUser().getU_nickname());
                if (!TextUtils.isEmpty(data.getUser().getU_logo())) {
                    Glide.with(this)
                            .load(data.getUser().getU_logo())
                            .apply(ImageLoader2.getDefaultOptions())
                            .into(binding.avatar);
                }
                binding.shopArrow.setVisibility(View.GONE);
            }
        } else {
            binding.contactText.setText("联系卖家");
            if (null != data.getShop()) {
                binding.shopArrow.setVisibility(View.VISIBLE);
                binding.shopName.setVisibility(View.VISIBLE);
                binding.shopName.setText(data.getShop().getShop_name());
                if (!TextUtils.isEmpty(data.getShop().getShop_logo())) {
                    Glide.with(this)
                            .load(data.getShop().getShop_logo())
                            .apply(ImageLoader2.getDefaultOptions())
                            .into(binding.avatar);
                }
            }

        }


        binding.orderNumber.setText("订单号： " + data.getOrd_id());
        // Styles "PJD" and "PJLSHOP", compared ignoring case, hide the car block. Any other style
        // shows it, including a null style, because equalsIgnoreCase(null) is false.
        if ("PJD".equalsIgnoreCase(data.getOrd_style())
                || "PJLSHOP".equalsIgnoreCase(data.getOrd_style())) {
            binding.carInfoLayout.setVisibility(View.GONE);
        } else {
            binding.carInfoLayout.setVisibility(View.VISIBLE);
        }


        // A present image URL is loaded with the fail options. With no URL the default placeholder
        // is set, and the image view's visibility is left unchanged.
        if (!TextUtils.isEmpty(data.getImg())) {
            binding.carImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(data.getImg())
                    .apply(ImageLoader2.getFailOptions())
                    .into(binding.carImage);
        } else {
            binding.carImage.setImageResource(R.drawable.default_noimg);
        }
        binding.carModel.setText(data.getBrand() + data.getModel());
        binding.vin.setText("VIN:" + data.getVin());
        // pro_count stays 0 when the product list is null or empty, and then no adapter is set.
        // With three products, the count line renders "共3件商品" with only the 3 in red, because
        // Html.fromHtml turns the font tag into a colour span.
        int pro_count = 0;
        if (null != data.getPro() && data.getPro().size() > 0) {
            binding.productList.setLayoutManager(new LinearLayoutManager(this));
            OrderDetailProAdapter adapter = new OrderDetailProAdapter(data.getPro());
            binding.productList.setAdapter(adapter);
            pro_count = data.getPro().size();
        }
        binding.countText.setText(
                Html.fromHtml("共<font color='#e7181e'>" + pro_count + "</font>件商品"));
        binding.totalMoney.setText(data.getCount_money());
        if (TextUtils.isEmpty(data.getOrd_remark())) {
            binding.remark.setText("无");
        } else {
            binding.remark.setText(data.getOrd_remark());
        }
        // The add-time text is set here and again through setTimeRow below, which also hides its
        // row when the value is empty.
        binding.addTime.setVisibility(View.VISIBLE);
        binding.addTime.setText(data.getFormat_add_time());


        //包邮
        if (CommonUtils.parseInt(data.getOrd_baoyou()) == 1) {
            binding.freight.setText("包邮");
            binding.freightUnit.setVisibility(View.GONE);
        } else if (CommonUtils.parseFloat(data.getOrd_freight_money()) == 0.0f) {
            binding.freight.setText("不含运费");
        } else {
            binding.freightUnit.setVisibility(View.VISIBLE);
            binding.freight.setText(data.getOrd_freight_money());
        }

        // Each timeline row appears only when its formatted time is non-empty, so the visible rows
        // track how far the order has progressed.
        setTimeRow(data.getFormat_add_time(), binding.addTime, binding.addTimeRow);
        setTimeRow(data.getFormat_pay_time(), binding.payTime, binding.payTimeRow);
        setTimeRow(data.getFormat_send_time(), binding.sendTime, binding.sendTimeRow);
        setTimeRow(data.getFormat_close_time(), binding.closeTime, binding.closeTimeRow);
        setTimeRow(data.getFormat_coplete_time(), binding.completeTime, binding.completeTimeRow);
        setTimeRow(data.getFormat_eva_time(), binding.evaTime, binding.evaTimeRow);


        updateStatusText(data);

        // Status strings are compared case-sensitively and must match the server spelling exactly,
        // including "creat" and "paied". An unknown status shows no pay or cancel button and
        // changes no other buttons.
        binding.pay.setVisibility(View.GONE);
        binding.cancel.setVisibility(View.GONE);
        // Buyer branch. The status checks are mutually exclusive, and each names exactly the
        // buttons it shows and which of them is styled red.
        if (!MyOrderActivity.isSeller) {
            // In an unpaid order the buyer can pay, cancel or change the address.
            if (TextUtils.equals(data.getStatus(), "creat")) {
                binding.pay.setVisibility(View.VISIBLE);
                binding.cancel.setVisibility(View.VISIBLE);
                binding.changeLocation.setVisibility(View.VISIBLE);
                styleRedButton(binding.pay);
            } else if (TextUtils.equals(data.getStatus(), "paied")) {
                updateRefundButton(data);
                styleRedButton(binding.refuse);
            } else if (TextUtils.equals(data.getStatus(), "send")) {
                binding.sureGet.setVisibility(View.VISIBLE);
                binding.checkSend.setVisibility(View.VISIBLE);
                updateRefundButton(data);
                styleRedButton(binding.sureGet);
                loadLogistics();
            } else if (TextUtils.equals(data.getStatus(), "refund")) {
                updateRefundButton(data);
                styleRedButton(binding.refuse);
            } else if (TextUtils.equals(data.getStatus(), "waitEva")) {
                binding.gotoEvaluate.setText("去评价");
                binding.gotoEvaluate.setVisibility(View.VISIBLE);
                styleRedButton(binding.gotoEvaluate);
            } else if (TextUtils.equals(data.getStatus(), "completed")) {
                binding.gotoEvaluate.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getOrd_eva_time())
                        || TextUtils.equals(data.getOrd_eva_time(), "0")) {
                    binding.gotoEvaluate.setText("去评价");
                } else {
                    binding.gotoEvaluate.setText("查看评价");
                }
                styleRedButton(binding.gotoEvaluate);
                updateRefundButton(data);
                loadLogistics();
            } else if (TextUtils.equals(data.getStatus(), "cancel")) {
                binding.bottomBar.setVisibility(View.GONE);
            }

        } else {
            // Seller branch. An unpaid order can be cancelled or repriced, and cancel is styled
            // red.
            if (TextUtils.equals(data.getStatus(), "creat")) {
                binding.cancel.setVisibility(View.VISIBLE);
                binding.changePrice.setVisibility(View.VISIBLE);
                styleRedButton(binding.cancel);
            } else if (TextUtils.equals(data.getStatus(), "paied")) {
                binding.sendPro.setVisibility(View.VISIBLE);
                styleRedButton(binding.sendPro);
            } else if (TextUtils.equals(data.getStatus(), "send")) {
                binding.checkSend.setVisibility(View.VISIBLE);
                binding.changeSend.setVisibility(View.VISIBLE);
                styleRedButton(binding.changeSend);
                loadLogistics();
            } else if (TextUtils.equals(data.getStatus(), "refund")) {
                updateRefundButton(data);
                styleRedButton(binding.refuse);
            } else if (TextUtils.equals(data.getStatus(), "waitEva")) {
                if (!TextUtils.isEmpty(data.getOrd_eva_time())
                        && !TextUtils.equals(data.getOrd_eva_time(), "0")) {
                    binding.gotoEvaluate.setVisibility(View.VISIBLE);
                    binding.gotoEvaluate.setText("查看评价");
                }
                styleRedButton(binding.gotoEvaluate);
            } else if (TextUtils.equals(data.getStatus(), "completed")) {
                // When there is no evaluation, refuse is styled red, but updateRefundButton below
                // hides it for a seller unless a refund id exists.
                if (TextUtils.isEmpty(data.getOrd_eva_time())
                        || TextUtils.equals(data.getOrd_eva_time(), "0")) {
                    styleRedButton(binding.refuse);
                } else {
                    binding.gotoEvaluate.setVisibility(View.VISIBLE);
                    binding.gotoEvaluate.setText("查看评价");
                    styleRedButton(binding.gotoEvaluate);
                }
                updateRefundButton(data);
                // This runs after updateRefundButton, so the test sees its final choice. If
                // neither refuse nor gotoEvaluate ended up visible, the empty bottom bar is
                // hidden.
                if (binding.refuse.getVisibility() == View.GONE
                        && binding.gotoEvaluate.getVisibility() == View.GONE) {
                    binding.bottomBar.setVisibility(View.GONE);
                }
                loadLogistics();

            } else if (TextUtils.equals(data.getStatus(), "cancel")) {
                binding.bottomBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A refundid that is empty or "0" means no after-sales case exists. In that case the buyer
     * gets the apply button and the seller sees nothing. Otherwise both roles get the details
     * button. The refuse case in onClick uses the same test to choose RefuseActivity or
     * RefuseDetailActivity, so the two must change together.
     */
    private void updateRefundButton(PayOrderDetail data) {
        if (null == data) {
            return;
        }
        if (TextUtils.isEmpty(data.getRefundid())
                || TextUtils.equals(data.getRefundid(), "0")) {
            if (MyOrderActivity.isSeller) {
                binding.refuse.setVisibility(View.GONE);
            } else {
                binding.refuse.setVisibility(View.VISIBLE);
                binding.refuse.setText("申请售后");
            }
        } else {
            binding.refuse.setVisibility(View.VISIBLE);
            binding.refuse.setText("售后详情");
        }
    }

    /**
     * Maps each status to its header text, using the same exact spellings as the button logic. An
     * unknown status leaves the previous text in place.
     */
    private void updateStatusText(PayOrderDetail data) {
        if (null == data) {
            return;
        }
        if (TextUtils.equals(data.getStatus(), "creat")) {
            binding.orderStatus.setText("等待付款");
        } else if (TextUtils.equals(data.getStatus(), "paied")) {
            binding.orderStatus.setText("等待发货");
        } else if (TextUtils.equals(data.getStatus(), "send")) {
            binding.orderStatus.setText("已发货");
        } else if (TextUtils.equals(data.getStatus(), "refund")) {
            binding.orderStatus.setText("售后中");
        } else if (TextUtils.equals(data.getStatus(), "waitEva")) {
            binding.orderStatus.setText("等待评价");
        } else if (TextUtils.equals(data.getStatus(), "completed")) {
            binding.orderStatus.setText("已完成");
        } else if (TextUtils.equals(data.getStatus(), "cancel")) {
            binding.orderStatus.setText("已取消");
        }
    }

    /**
     * Sets red text and the shape_red_empty_13 background. Nothing sets these back, so a button
     * once styled stays that way across reloads of the same screen.
     */
    private void styleRedButton(TextView white_button) {
        white_button.setTextColor(ContextCompat.getColor(this, R.color.red));
        white_button.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_empty_13));
    }

    /**
     * Shows or hides the whole row view, and sets the time text only when it is shown.
     */
    private void setTimeRow(String format_pay_time, TextView time, View item) {
        if (!TextUtils.isEmpty(format_pay_time)) {
            item.setVisibility(View.VISIBLE);
            time.setText(format_pay_time);
        } else {
            item.setVisibility(View.GONE);
        }
    }

    /**
     * A fresh Intent is built for each click and filled only by the case that uses it. The order
     * id goes under "const.KEY", a mode string under "const.string". Most launches use request
     * code 2222, and onActivityResult reloads the order whatever the code.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // A seller dials the tel field of the parsed buyer address, and an empty tel does
            // nothing. A buyer dials the shop's u_mobile.
            case R.id.phone:
                if (null == order) {
                    return;
                }
                if (MyOrderActivity.isSeller) {
                    if (order.getOrd_addr() != null) {
                        Map<String, Object> map = GsonUtils.parseMap(order.getOrd_addr());
                        if (null != map) {
                            if (!TextUtils.isEmpty((String) map.get("tel"))) {
                                CommonUtils.dialPhone(this, (String) map.get("tel"));
                            }
                        }
                    }
                } else {
                    if (null != order.getShop()) {
                        CommonUtils.dialPhone(this, order.getShop().getU_mobile());
                    }
                }
                break;
            // Uses the same dialling logic as the phone case.
            case R.id.phone_service:
                if (null == order) {
                    return;
                }
                if (MyOrderActivity.isSeller) {
                    if (order.getOrd_addr() != null) {
                        Map<String, Object> map = GsonUtils.parseMap(order.getOrd_addr());
                        if (null != map) {
                            if (!TextUtils.isEmpty((String) map.get("tel"))) {
                                CommonUtils.dialPhone(this, (String) map.get("tel"));
                            }
                        }
                    }
                } else {
                    if (null != order.getShop()) {
                        CommonUtils.dialPhone(this, order.getShop().getU_mobile());
                    }
                }
                break;
            // A seller opens a user chat with the buyer's id and name. A buyer opens a shop chat.
            // Nothing happens when the relevant id is empty.
            case R.id.connect_service:
                if (null == order) {
                    return;
                }
                if (MyOrderActivity.isSeller) {
                    if (order.getUser() != null) {
                        PayOrderDetail.UserBean u = order.getUser();
                        if (null != u) {
                            if (!TextUtils.isEmpty(u.getU_id())) {
                                ChatActivity.startUserChat(this, u.getU_id(), u.getU_name(), null);
                            }
                        }
                    }
                } else {
                    PayOrderDetail.ShopBean shop = order.getShop();
                    if (null != shop) {
                        if (!TextUtils.isEmpty(shop.getShop_id())) {
                            ChatActivity.startShopChat(this,  shop.getShop_id(), null);
                        }
                    }
                }
                break;
            // Opens the shipping screen in "shop" mode. The result is marked updated at launch,
            // before the shipping screen returns.
            case R.id.send_pro:
                if (null == order) {
                    return;
                }
                intent.putExtra("const.KEY", order.getOrd_id());
                intent.putExtra("const.string", "shop");
                intent.setClass(PayOrderDetailActivity.this, SendProActivity.class);
                startActivityForResult(intent, 2222);
                setResultUpdated(true);
                break;
            // Opens the repricing screen. The new price appears through the reload in
            // onActivityResult.
            case R.id.change_price:
                Intent intent1 = new Intent(this, ChangePriceActivity.class);
                intent1.putExtra("const.KEY", order.getOrd_id());
                startActivityForResult(intent1, 2222);
                break;
            // cancelOrder runs only when the confirmation dialog's OK button is pressed.
            case R.id.cancel:
                new CusDialog().buildTip(PayOrderDetailActivity.this)
                        .setContent("确定要取消订单吗？")
                        .setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                cancelOrder();
                            }
                        }).show();
                break;
            // Paying requires the same name-and-addr check as the address display. Failing it
            // shows the complete-address toast. On success the order id and count_money go to
            // PayTypeActivity, with count_money under "const.string".
            case R.id.pay:
                if (null == order) {
                    return;
                }
                if (TextUtils.isEmpty(order.getOrd_addr())) {
                    showToast2("请完善地址");
                    return;
                }
                Map<String, Object> m = GsonUtils.parseMap(order.getOrd_addr());
                if (null != m) {
                    if (!TextUtils.isEmpty((String) m.get("name")) &&
                            !TextUtils.isEmpty((String) m.get("addr"))) {
                        intent.putExtra("const.KEY", order.getOrd_id());
                        intent.putExtra("const.string", order.getCount_money());
                        intent.setClass(PayOrderDetailActivity.this, PayTypeActivity.class);
                        startActivityForResult(intent, 2222);
                    } else {
                        showToast2("请完善地址");
                    }
                } else {
                    showToast2("请完善地址");
                }
                break;

            // The tracking row and the check-shipment button both open the same tracking screen.
            case R.id.send_msg_contain:
                openSendDetail();
                break;
            case R.id.check_send:
                openSendDetail();
                break;
            // The OK callback reads the order field when it runs, not when the button was tapped,
            // so a reload in between would confirm the newly loaded order's id.
            case R.id.sure_get:
                if (null == order) {
                    return;
                }
                new CusDialog().buildTip(PayOrderDetailActivity.this)
                        .setContent("要确定收货吗？")
                        .setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                confirmReceipt(order.getOrd_id());
                            }
                        }).show();
                break;
            // Both the evaluate and the view-evaluation labels open EvaluateActivity, and the
            // result is marked updated before launch.
            case R.id.goto_evaluate:
                if (null == order) {
                    return;
                }
                intent.putExtra("const.KEY", order.getOrd_id());
                setResultUpdated(true);
                intent.setClass(PayOrderDetailActivity.this, EvaluateActivity.class);
                startActivityForResult(intent, 2222);
                break;
            // Only a buyer opens the shop page; taps by a seller do nothing. It uses
            // startActivity, so returning does not reload.
            case R.id.top_contain:
                if (null == order) {
                    return;
                }

                if (!MyOrderActivity.isSeller) {
                    PayOrderDetail.ShopBean shop = order.getShop();
                    if (null != shop) {
                        if (!TextUtils.isEmpty(shop.getShop_id())) {
                            intent.putExtra("const.KEY", shop.getShop_id());
                            intent.setClass(PayOrderDetailActivity.this, ShopDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                break;
            // Chooses between a new after-sales request by order id and the existing case by
            // refund id, using the same refundid test as updateRefundButton.
            case R.id.refuse:
                if (null == order) {
                    return;
                }
                if (TextUtils.isEmpty(order.getRefundid())
                        || TextUtils.equals(order.getRefundid(), "0")) {
                    intent.putExtra("const.KEY", order.getOrd_id());
                    intent.setClass(PayOrderDetailActivity.this, RefuseActivity.class);
                    startActivityForResult(intent, 2222);
                } else {
                    intent.putExtra("const.KEY", order.getRefundid());
                    intent.setClass(PayOrderDetailActivity.this, RefuseDetailActivity.class);
                    startActivityForResult(intent, 2222);
                }

                break;


            // The address area and the change-address button both open the address list in "order"
            // mode for this order.
            case R.id.detail_contain:
            case R.id.change_location:
                intent.putExtra("const.KEY", order.getOrd_id());
                intent.putExtra("const.string", "order");
                intent.setClass(PayOrderDetailActivity.this, AddressListActivity.class);
                startActivityForResult(intent, 2222);
                break;
            // Unlike send_pro, this adds "const.bool" set to true and does not mark the result
            // updated.
            case R.id.change_send:
                if (null == order) {
                    return;
                }
                intent.putExtra("const.KEY", order.getOrd_id());
                intent.putExtra("const.string", "shop");
                intent.putExtra("const.bool", true);
                intent.setClass(PayOrderDetailActivity.this, SendProActivity.class);
                startActivityForResult(intent, 2222);
                break;
        }

    }

    /**
     * Reloads on every return, regardless of request code, result code or data, including a
     * cancelled return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadOrderDetail();
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The id is sent as "ordid", while the detail request uses "orderid". A seller also adds
        // order=shop.
        if (null == order) {
            return;
        }

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("ordid", order.getOrd_id());
        if (MyOrderActivity.isSeller) {
            params.put("order", "shop");
        }
        RemoteServer.get().cancelUserOrder(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> response) {

                        // On success the bottom bar is hidden at once, before the reload redraws
                        // it from the new status, and the caller is told the list changed.
                        Toast.makeText(PayOrderDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                        hideCancelButton();
                        loadOrderDetail();
                        setResultUpdated(true);
                    }
                });
    }

    /**
     * 确定收货
     */
    private void confirmReceipt(String ord_id) {
        // An empty id returns before any request. Unlike cancelOrder, no loading indicator is
        // shown. Success is handled the same way: toast, hide the bar, reload and mark updated.
        if (TextUtils.isEmpty(ord_id)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ordid", ord_id);
        RemoteServer.get().comfiredUserOrder(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> response) {

                        Toast.makeText(PayOrderDetailActivity.this, "确认收货成功", Toast.LENGTH_SHORT).show();
                        hideCancelButton();
                        loadOrderDetail();
                        setResultUpdated(true);
                    }
                });
    }

    /**
     * Always sets RESULT_OK with an "update" extra. Each call replaces the previous result, so the
     * last call before the activity finishes is the one the caller receives. All calls shown pass
     * true.
     */
    private void setResultUpdated(boolean updated) {
        Intent intent1 = new Intent();
        intent1.putExtra("update", updated);
        setResult(RESULT_OK, intent1);
    }

    /**
     * Hides the entire bottom bar, not only the cancel button.
     */
    private void hideCancelButton() {
        binding.bottomBar.setVisibility(View.GONE);
    }


    /**
     * Passes the order id, a mode of "refund" for after-sales orders and "order" otherwise, and
     * the raw status under "status".
     */
    private void openSendDetail() {
        if (null == order) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("const.KEY", order.getOrd_id());
        if (order.getStatus() != null && TextUtils.equals(order.getStatus(), "refund")) {
            intent.putExtra("const.string", "refund");
        } else {
            // 订单请求送货详情
            intent.putExtra("const.string", "order");
        }

        // 物流状态
        intent.putExtra("status", order.getStatus());
        ActivityLauncher.startWithIntent(this, SendDetailActivity.class, intent);
    }

    /**
     * Uses the same type selection as openSendDetail, and a seller adds isfrom=shop. Its only
     * callers are the send and completed branches of showOrderDetail, both of which run after
     * order is assigned.
     */
    private void loadLogistics() {
        if (null == order) {
            return;
        }
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", order.getOrd_id());
        if (order.getStatus() != null && TextUtils.equals(order.getStatus(), "refund")) {
            params.put("type", "refund");
        } else {
            // 订单请求送货详情
            params.put("type", "order");
        }

        if (MyOrderActivity.isSeller) {
            params.put("isfrom", "shop");
        }

        RemoteServer.get().getLogisDetail(params).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<SendDetail>>(this) {
                    @Override
                    public void onSuccess(Bean<SendDetail> response) {
                        // The placeholder is hidden on any success, even when the payload turns
                        // out null or holds no tracking entries.
                        binding.logisticsPlaceholder.setVisibility(View.GONE);
                        showLogistics(response.getData());

                    }
                });
    }

    /**
     * Flattens ext_track, a map from date to a list of entries, into one TimeBean per entry, each
     * carrying its date key. Only the first entry is displayed. Gson's LinkedTreeMap keeps
     * insertion order, so "first" means the first date key and the first item in its list. For
     * example {"d1":[{"time":"t1","context":"c1"},{"time":"t2","context":"c2"}]} yields two beans
     * and shows "d1 t1" with "c1".
     */
    private void showLogistics(SendDetail data) {
        if (null == data) {
            return;
        }

        // 遍历数据
        List<SendDetail.TimeBean> mTimeList = new ArrayList<>();
        if (null != data.getExt_track()) {
            // 遍历map
            if (data.getExt_track() instanceof LinkedTreeMap) {
                LinkedTreeMap gsonObject = (LinkedTreeMap) data.getExt_track();
                // ext_track is only walked when it is a LinkedTreeMap. Each key becomes the date, and each
                // value must be a list of LinkedTreeMap whose entries have String keys. Any other shape fails
                // the casts below with a ClassCastException.
                for (Object entryObject : gsonObject.entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObject;
                    SendDetail.TimeDetailBean dayDataItem = new SendDetail.TimeDetailBean();
                    String key = (String) entry.getKey();
                    dayDataItem.setTime(key);

                    List<LinkedTreeMap> gsonObject2 = (List<LinkedTreeMap>) entry.getValue();
                    // 遍历list
                    for (LinkedTreeMap beanItem : gsonObject2) {
                        SendDetail.TimeBean item2 = new SendDetail.TimeBean();
                        item2.setDate(key);

                        // 遍历单独的bean
                        Set<Map.Entry> beanItemSet = (Set<Map.Entry>) beanItem.entrySet();
                        // Keys other than "time" and "context" are ignored. A missing key leaves
                        // that field of the bean unset.
                        for (Map.Entry beanItemEntry : beanItemSet) {
                            if (TextUtils.equals((String) beanItemEntry.getKey(), "time")) {
                                item2.setTime((String) beanItemEntry.getValue());
                            } else if (TextUtils.equals((String) beanItemEntry.getKey(), "context")) {
                                item2.setContext((String) beanItemEntry.getValue());
                            }
                        }
                        mTimeList.add(item2);
                    }
                }
            }
        }

        StringBuilder timeBuilder = new StringBuilder();
        // With no entries the tracking row is left in whatever state it had. It becomes visible
        // only once an entry is written.
        if (mTimeList.size() > 0) {
            timeBuilder.append(mTimeList.get(0).getDate() + " " + mTimeList.get(0).getTime());
            binding.logisticsTime.setText(timeBuilder.toString());
            binding.logisticsContext.setText(mTimeList.get(0).getContext());
            binding.sendMsgContain.setVisibility(View.VISIBLE);
        }

    }

    // 地址显示
    private void setupAddressSection() {
        // A buyer gets a tappable address area with an arrow, which opens the address list through
        // the detail_contain case. A seller only sees text saying the buyer has not filled in an
        // address yet.
        if (!MyOrderActivity.isSeller) {
            binding.addressTip.setText("选择收货地址");
            binding.detailContain.setOnClickListener(this);
            binding.addressArrow.setVisibility(View.VISIBLE);
        } else {
            binding.addressTip.setText("买家尚未填地址");
        }

        // The one-time location tip is controlled by the "order_location_tip" preference, which
        // defaults to true. Every caller runs after showOrderDetail has set order, so in practice
        // it appears for a buyer only on an unpaid order.
        if ((Boolean) PrefsUtils.getPreference(App.getAppContext(), "order_location_tip", true)) {
            if (!MyOrderActivity.isSeller) {
                if (null == order || TextUtils.equals(order.getStatus(), "creat")) {
                    //提示
                    PrefsUtils.putPreference(App.getAppContext(), "order_location_tip", false);
                    // The dialog fills the screen from the top, with no padding and no dimming. A
                    // tap anywhere on its content view dismisses it.
                    final Dialog dialog = new Dialog(PayOrderDetailActivity.this, R.style.dialog_style);
                    View view = LayoutInflater.from(PayOrderDetailActivity.this)
                            .inflate(R.layout.dialog_order_location_tip, null, false);

                    dialog.setContentView(view);
                    Window window = dialog.getWindow();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.TOP;
                    window.setAttributes(layoutParams);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    window.setDimAmount(0.0f);
                    dialog.show();
                }
            }

        }
    }
}
