/*
 * Shows the detail of one purchase enquiry and lets a supplier act on it by quoting, chatting or
 * paying to see the buyer's phone number. initData reads the extras, sets the bottom buttons from
 * mode, then asks the server for the enquiry and for an advert. showPurchaseInfo fills the views
 * when the enquiry arrives and stores it in purchaseInfo, which every click handler reads and
 * skips on while it is null. The phone button runs a chain: location check, call lookup, then
 * either a direct dial or a pay dialog whose confirmation charges and dials. Returning from the
 * my-offer screen reloads the enquiry.
 */
package com.belretro.pjl.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.view.ScreenUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.message.MessageTypeActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.offer.MyPostOfferActivity;
import com.belretro.pjl.activity.offer.OfferDetailActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.ConsumeAdapter;
import com.belretro.pjl.adapter.ImageAdapter;
import com.belretro.pjl.adapter.PartSummaryAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.PurchaseCall;
import com.belretro.pjl.bean.PurchaseInfo;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityEnquiryOrderDetailBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.LocationHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnquiryOrderDetailActivity extends BaseActivity<ActivityEnquiryOrderDetailBinding> implements View.OnClickListener {

    /**
     * Any value other than 0, 1 or 2 leaves the bottom menu as the layout defines it and makes the
     * offer button do nothing.
     */
    private int mode;   //0接单报价  1我的报价  2纯展示
    private String orderId;
    private PurchaseInfo purchaseInfo;
    private PjlNads pjlNads;
    /**
     * When true, back opens the main screen instead of returning to the previous one.
     */
    private boolean isCommit;

    /**
     * Puts only the order id in the intent, so a screen opened this way has isCommit false and
     * mode 0 (quote mode).
     */
    public static void start(Activity activity, String id){
        Intent intent=new Intent(activity,EnquiryOrderDetailActivity.class);
        intent.putExtra("const.KEY",id);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enquiry_order_detail;
    }

    @Override
    protected void initData() {
        // The extras are read before anything else because updateActionButtons and the click
        // handlers depend on mode and orderId.
        if(getIntent()!=null){
            orderId=getIntent().getStringExtra("const.KEY");
            isCommit=getIntent().getBooleanExtra("isCommit",false);
            mode=getIntent().getIntExtra("const.int",0);
        }


        bindClickListeners();
        // Runs before the enquiry loads, so the mode-based buttons show at once; showPurchaseInfo
        // may later hide them for the enquiry's own author.
        updateActionButtons();

        loadPurchaseInfo(orderId);

        loadAds();

        // pjlNads is read when the image is tapped, not when the listener is set, so the click
        // uses whatever advert loadAds has stored by then; 91 is the same value that loadAds sends
        // as paId and reports on show.
        binding.orderMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick(pjlNads, 91);
            }
        });
    }

    private void bindClickListeners() {
        binding.imText.setOnClickListener(this);
        binding.offerText.setOnClickListener(this);
        binding.phoneText.setOnClickListener(this);

        binding.topContainLayout.setOnClickListener(this);
        binding.vinContentLayout.setOnClickListener(this);
        binding.buyMsgContainLayout.setOnClickListener(this);
    }

    /**
     * Each call shows the loading state and refetches the whole enquiry, so it is also used to
     * refresh the screen after onActivityResult.
     */
    private void loadPurchaseInfo(String id) {
        showLoading();
        RemoteServer.get().purchaseInfo(id)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // The observer hands back an untyped object, which is cast to the enquiry
                        // bean here.
                        handlePurchaseInfo((Bean<PurchaseInfo>) data);
                    }

                    public void handlePurchaseInfo(Bean<PurchaseInfo> info) {
                        // A response with no data leaves the screen as it was, and purchaseInfo
                        // stays null or keeps its earlier value.
                        if (info.getData() == null) {
                            return;
                        }

                        showPurchaseInfo(info.getData());
                    }
                });
    }

    private void showPurchaseInfo(PurchaseInfo info) {
        if (info == null) {
            return;
        }
        // Stored before any view is filled, because the nickname masking below and every click
        // handler read the field rather than the argument.
        this.purchaseInfo = info;

        binding.nameText.setText(info.getPur_model());
        if (info.getPur_brand() != null) {
            Glide.with(this).load(info.getPur_brand().getBrand_pic()).apply(ImageLoader2.getDefaultOptions()).into(binding.logoImage);
        }

        Glide.with(this).load(info.getU_logo()).apply(ImageLoader2.getDefaultOptions()).into(binding.customerIconImage);

        //城市
        StringBuilder city = new StringBuilder();
        if (info.getPur_pct() != null && info.getPur_pct().size() > 0) {
            // The region names are joined with no separator, so a list of "A" and "B" shows as
            // "AB"; a null or empty list shows an empty text.
            for (String selectedCity : info.getPur_pct()) {
                city.append(selectedCity);
            }
        }
        binding.locationText.setText(city.toString());

        String customerName = "";
        if (!TextUtils.isEmpty(info.getShop_name())) {
            customerName = info.getShop_name();
        } else {
            customerName = info.getU_nickname();
        }
        // When the enquiry asks to hide the buyer, only the first character is kept, so a name
        // "Zhang" shows as "Z***"; an empty name, or a show flag that is empty or not 0, shows the
        // name unchanged.
        if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(purchaseInfo.getPur_user_show()) && CommonUtils.parseInt(purchaseInfo.getPur_user_show()) == 0) {
            char nickChar = customerName.charAt(0);
            binding.nickNameText.setText(nickChar + "***");
        } else {
            binding.nickNameText.setText(customerName);
        }

        //类型, 单位
        if (!TextUtils.isEmpty(info.getShop_style())) {
            binding.typeText.setVisibility(View.VISIBLE);
            binding.typeText.setText(info.getShop_style());
        } else if (!TextUtils.isEmpty(info.getPu_work_style())) {
            binding.typeText.setVisibility(View.VISIBLE);
            binding.typeText.setText(info.getPu_work_style());
        } else {
            binding.typeText.setVisibility(View.GONE);
        }

        //车架号
        if (TextUtils.isEmpty(info.getPur_vin())) {
            binding.vinContentLayout.setVisibility(View.GONE);
        } else {
            binding.vinNumText.setText(info.getPur_vin());
            binding.vinContentLayout.setVisibility(View.VISIBLE);
        }

        //联系电话, 备注
        if (TextUtils.isEmpty(info.getPur_tel()) || TextUtils.isEmpty(info.getPur_iscall()) || CommonUtils.parseInt(info.getPur_iscall()) != 1) {
            binding.phoneText.setVisibility(View.GONE);
        } else {
            binding.phoneText.setVisibility(View.VISIBLE);
        }

        // The note block stays visible if either a remark or at least one image exists, while the
        // remark text and the image grid each hide separately below.
        if (TextUtils.isEmpty(info.getPur_remark()) && (info.getPur_imgs() == null || info.getPur_imgs().size() <= 0)) {
            binding.noteContentLayout.setVisibility(View.GONE);
        } else {
            binding.noteContentLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(info.getPur_remark())) {
            binding.noteText.setText(info.getPur_remark());
            binding.noteText.setVisibility(View.VISIBLE);
        } else {
            binding.noteText.setVisibility(View.GONE);
        }

        showImages(info);

        showItems(info);

        //供应商报价
        showOffers(info);

        // 自己发布的求购没有下面底部按钮
        if (UserRepository.getInstance().getUser() != null) {
            // Hides the action buttons when the logged-in user posted this enquiry; nothing here
            // shows them again, so a reload keeps them hidden.
            if (purchaseInfo != null && TextUtils.equals(purchaseInfo.getPu_uid(), UserRepository.getInstance().getUser().getU_id())) {
                binding.bottomMenuLayout.setVisibility(View.GONE);
                binding.imText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays the enquiry images out in wrapping rows and opens the full image list at the tapped
     * position.
     */
    private void showImages(PurchaseInfo purchaseInfo) {
        if (purchaseInfo.getPur_imgs() == null || purchaseInfo.getPur_imgs().size() <= 0) {
            binding.flexboxRecycler.setVisibility(View.GONE);
            return;
        }

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        binding.flexboxRecycler.setLayoutManager(manager);
        // The grid sits inside a scrolling page, so its own nested scrolling is turned off.
        binding.flexboxRecycler.setNestedScrollingEnabled(false);

        ImageAdapter adapter = new ImageAdapter(purchaseInfo.getPur_imgs());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The image list is cast to ArrayList for the launcher, which works only when the
                // bean actually holds an ArrayList.
                ImageListActivity.startWithUrls(EnquiryOrderDetailActivity.this, (ArrayList<String>) purchaseInfo.getPur_imgs(), position);
            }
        });
        binding.flexboxRecycler.setAdapter(adapter);

        binding.flexboxRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the requested parts; tapping a part's OE number opens the OE lookup for it.
     */
    private void showItems(PurchaseInfo info) {
        if (info.getItems() == null || info.getItems().size() <= 0) {
            binding.detailGroupLayout.setVisibility(View.GONE);
            return;
        }

        binding.detailGroupLayout.setVisibility(View.VISIBLE);

        binding.partRecycler.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter is made on every load, starting empty and then filled with setNewData,
        // so a reload replaces the old list rather than adding to it.
        PartSummaryAdapter summaryAdapter = new PartSummaryAdapter(new ArrayList<PurchaseInfo.ItemsBean>());
        binding.partRecycler.setAdapter(summaryAdapter);

        summaryAdapter.setNewData(info.getItems());
        summaryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.oe_num) {
                    PurchaseInfo.ItemsBean itemsBean= (PurchaseInfo.ItemsBean) adapter.getData().get(position);
                    // A part with no OE number ignores the tap.
                    if (!TextUtils.isEmpty(itemsBean.getPup_number())) {
                        OEActivity.start(EnquiryOrderDetailActivity.this,itemsBean.getPup_number());
                    }
                }
            }
        });

    }

    /**
     * Lists the suppliers' offers under a count header, so three offers show "3个供应商报价".
     */
    private void showOffers(PurchaseInfo info) {
        if (info.getOffers() == null || info.getOffers().size() <= 0) {
            binding.consumeContainLayout.setVisibility(View.GONE);
            return;
        }

        binding.consumeContainLayout.setVisibility(View.VISIBLE);
        binding.numOfferText.setText(info.getOffers().size() + "个供应商报价");
        ConsumeAdapter offerAdapter = new ConsumeAdapter(info.getOffers());

        binding.offerListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.offerListRecycler.setAdapter(offerAdapter);
        offerAdapter.setNewData(info.getOffers());

        offerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click in an offer row takes this path, whichever child view was
                // tapped.
                PurchaseInfo.OffersBean bean = (PurchaseInfo.OffersBean) adapter.getData().get(position);

                Intent intent = new Intent();
                intent.putExtra("const.KEY", bean.getShop_id());

                // An offer with no shop id, or the id "0", opens the message screen with the flag
                // false; any other id opens that shop's detail page. Both get the shop id under
                // the same key.
                if (TextUtils.isEmpty(bean.getShop_id()) || TextUtils.equals(bean.getShop_id(), "0")) {
                    intent.putExtra("const.bool", false);
                    intent.setClass(EnquiryOrderDetailActivity.this, MessageTypeActivity.class);
                } else {
                    intent.setClass(EnquiryOrderDetailActivity.this, ShopDetailActivity.class);
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Decides what the quote button leads to from the user's shop status, as fetched from the
     * server.
     */
    private void checkShopStatus() {
        RemoteServer.get().getShopVipStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleVipStatus((Bean<ShopVipStatus>) data);
                    }

                    public void handleVipStatus(Bean<ShopVipStatus> data) {
                        ShopVipStatus status = data.getData();
                        if (status == null) {
                            return;
                        }

                        // An empty status shows the open-shop prompt; the inner non-empty check
                        // below always passes once this branch is skipped.
                        if (TextUtils.isEmpty(status.getShop_status())) {

                            showOpenShopDialog();

                        } else {

                            if (!TextUtils.isEmpty(status.getShop_status())) {

                                // Status "2" opens the quote form for this enquiry, "1" or "-1"
                                // opens shop registration, and any other value shows the open-shop
                                // prompt.
                                if (TextUtils.equals(status.getShop_status(), "2")) {

                                    // If the enquiry has not loaded yet, the quote form cannot get
                                    // its id and nothing happens.
                                    if (purchaseInfo == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(EnquiryOrderDetailActivity.this, OfferDetailActivity.class);
                                    intent.putExtra("const.KEY", purchaseInfo.getPur_id());
                                    startActivity(intent);

                                } else if (TextUtils.equals(status.getShop_status(), "1") || TextUtils.equals(status.getShop_status(), "-1")) {
                                    startActivity(new Intent(EnquiryOrderDetailActivity.this, RegisterShopActivity.class));

                                } else {

                                    showOpenShopDialog();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取采购电话
     *
     * @param purId
     */
    private void loadPurchaseCall(String purId) {
        // Without an enquiry id no request is sent and a toast explains it.
        if (TextUtils.isEmpty(purId)) {
            showToast2("没有对应的订单");
            return;
        }

        // The coordinates come from stored preferences, not from the location callback's
        // arguments, so the lookup uses whatever values were last saved.
        String longitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_longitude", "");
        String latitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_latitude", "");

        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("pur_id", purId);

        // lng and lat are sent only when stored; an empty value leaves the key out of the request
        // rather than sending it blank.
        if (!TextUtils.isEmpty(longitude)) {
            map.put("lng", longitude);
        }

        if (!TextUtils.isEmpty(latitude)) {
            map.put("lat", latitude);
        }

        RemoteServer.get().getPurchaseCall(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handlePurchaseCall((Bean<PurchaseCall>) data);
                    }

                    public void handlePurchaseCall(Bean<PurchaseCall> call) {

                        if (call == null || call.getData() == null) {

                            showToast2("获取电话信息失败");

                        } else {

                            // Paid "1" means the number is already unlocked: the call is counted
                            // and the dialer opens at once.
                            if (TextUtils.equals(call.getData().getPaid(), "1")) {

                                trackPurchaseCall();
                                CommonUtils.dialPhone(EnquiryOrderDetailActivity.this, call.getData().getTelephone());

                            } else {

                                try {
                                    // Compares balance and price as floats, e.g. balance "5.00"
                                    // and price "2" gives 5.0 >= 2.0, so the pay confirmation
                                    // shows; balance "1" and price "2" shows the open-shop dialog
                                    // instead.
                                    if (Float.valueOf(call.getData().getPu_money()) >= Float.valueOf(call.getData().getCall_money())) {

                                        showPayConfirmDialog(call.getData(), purId);

                                    } else {

                                        showCallDialog(call.getData());
                                    }
                                } catch (Exception e) {
                                    showPayConfirmDialog(call.getData(), purId);
                                }
                            }
                        }
                    }

                    // A failed request gets its own toast and returns true to the observer.
                    @Override
                    public boolean onFail() {
                        showToast2("获取信息失败");
                        return true;
                    }
                });

    }

    /**
     * 支付查看电话
     */
    private void payPurchaseCall2(String purId) {
        showLoading();

        String longitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_longitude", "");
        String latitude = (String) PrefsUtils.getPreference(App.getAppContext(), "location_latitude", "");

        Map<String, Object> map = new HashMap<>();
        map.put("pur_id", purId);
        if (!TextUtils.isEmpty(longitude)) {
            map.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("lat", latitude);
        }

        // Sends the same pur_id, lng and lat keys as the lookup in loadPurchaseCall.
        RemoteServer.get().payPurchaseCall(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handlePayResult((Bean<PurchaseCall>) data);
                    }

                    public void handlePayResult(Bean<PurchaseCall> call) {

                        if (call == null || call.getData() == null) {

                            showToast2("获取电话信息失败");

                        } else {

                            // The statistics call is sent before dialing, the same order as the
                            // already-paid path in loadPurchaseCall.
                            trackPurchaseCall();
                            CommonUtils.dialPhone(EnquiryOrderDetailActivity.this, call.getData().getTelephone());
                        }
                    }
                });

    }

    /**
     * Shown when the balance is below the price; it offers to register a shop, and its cancel
     * callback is empty.
     */
    private void showCallDialog(PurchaseCall call) {
        StringBuilder content = new StringBuilder();
        if (call.getTxt() != null) {
            // The server text carries a literal backslash followed by n, which is turned into a
            // real line break, so "a\nb" shows on two lines.
            content.append(call.getTxt().replace("\\n", "\n"));
        }

        new CusDialog().build(EnquiryOrderDetailActivity.this, R.layout.dialog_inform)
                .setContent(content.toString())
                .setBackgroundTransparent(true)
                .setOK("我要开店", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        startActivity(new Intent(EnquiryOrderDetailActivity.this, RegisterShopActivity.class));
                    }
                }).setCancel("取消", new CusDialog.OnCancelCallback() {
            @Override
            public void onCall() {
            }
        }).show();
    }

    private void showPayConfirmDialog(PurchaseCall call, String id) {
        // The amounts are inserted exactly as the server sent them, with no number formatting.
        String content = "您目前的余额为" + call.getPu_money() + "元,本次看电话将扣除" + call.getCall_money() + "元。";
        new CusDialog().build(EnquiryOrderDetailActivity.this, R.layout.dialog_inform)
                .setContent(content)
                .setBackgroundTransparent(true)
                .setOK("确定", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        payPurchaseCall2(id);
                    }
                }).setCancel("取消", new CusDialog.OnCancelCallback() {
            @Override
            public void onCall() {
            }
        }).show();
    }

    /**
     * Reports a "purchaseCall" statistic each time a number is dialed; the result is ignored
     * because onSuccess is empty.
     */
    private void trackPurchaseCall() {
        Map<String, Object> map = new HashMap<>();
        map.put("tar", "purchaseCall");
        RemoteServer.get().tongji(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> data) {
                    }
                });
    }

    /**
     * Opens the brand parts catalogue for the enquiry's model; an unloaded enquiry or a model id
     * that is empty or "0" does nothing.
     */
    private void openEpcBrand() {
        if (purchaseInfo == null
                || TextUtils.isEmpty(purchaseInfo.getPur_mod3_id())
                || TextUtils.equals(purchaseInfo.getPur_mod3_id(), "0")) {
            return;
        }

        Intent intent = new Intent(this, EpcBrandActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", purchaseInfo.getPur_mod3_id());
        // The model id goes into the intent as a map through IntentMapUtils, so the catalogue must
        // read it back the same way.
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);

    }

    /**
     * 打开聊天
     */
    private void openChat() {
        if (purchaseInfo == null) {
            return;
        }

        // Chats with the enquiry's author by user id and user name; the last argument is passed as
        // null.
        ChatActivity.start(this, purchaseInfo.getPu_uid(), purchaseInfo.getU_name(), null);
    }

    /**
     * Sets the offer button text and the bottom menu from mode. The author check in
     * showPurchaseInfo runs later and can hide the menu again.
     */
    private void updateActionButtons() {
        if (mode == 0) { //接单报价
            binding.offerText.setText("立即报价");
            binding.bottomMenuLayout.setVisibility(View.VISIBLE);

        } else if (mode == 1) {  //我的报价
            binding.offerText.setText("我的报价");
            binding.bottomMenuLayout.setVisibility(View.VISIBLE);

        } else if (mode == 2) { // 纯展示 没有底部菜单
            binding.bottomMenuLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Quote mode goes through the shop status check; my-offer mode opens the user's existing offer
     * and waits for a result so the enquiry reloads afterwards.
     */
    private void onOfferClick() {
        if (mode == 0) { // 接单报价

            checkShopStatus();

        } else if (mode == 1) {  //我的报价

            if (purchaseInfo == null) {
                return;
            }

            Intent intent = new Intent(this, MyPostOfferActivity.class);
            intent.putExtra("const.KEY", findMyOfferId());
            // The request code 2222 is not checked on return, since onActivityResult reloads for
            // any result.
            startActivityForResult(intent, 2222);
        }
    }

    /**
     * Returns the id of the first offer whose shop id equals the logged-in user's id, or "" when
     * there are no offers, no user or no match.
     */
    private String findMyOfferId() {
        String offerId = "";
        if (purchaseInfo.getOffers() != null && purchaseInfo.getOffers().size() > 0) {
            for (PurchaseInfo.OffersBean offer : purchaseInfo.getOffers()) {

                if (UserRepository.getInstance().getUser() != null && TextUtils.equals(offer.getShop_id(), UserRepository.getInstance().getUser().getU_id())) {

                    offerId = offer.getPo_id();
                    break;
                }
            }
        }

        return offerId;
    }

    /**
     * A plain dialog asking the user to register a shop. Both buttons dismiss it, and apply then
     * opens shop registration.
     */
    private void showSignDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_sign_im, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.show();
        TextView deny = dialogView.findViewById(R.id.cancel);
        deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView open = dialogView.findViewById(R.id.apply);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(EnquiryOrderDetailActivity.this, RegisterShopActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps outside the listed ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.top_contain:
                openEpcBrand();
                break;
            case R.id.vin_content:
                //vin码
                if (purchaseInfo == null) {
                    return;
                }
                VINActivity.start(this, purchaseInfo.getPur_vin());
                break;
            case R.id.im:
                // The chat button shows the register prompt while the enquiry is not loaded or
                // when it hides the buyer (show flag 0); otherwise it opens chat.
                if (purchaseInfo == null || CommonUtils.parseInt(purchaseInfo.getPur_user_show()) == 0) {
                    showSignDialog();
                } else {
                    openChat();
                }
                break;
            case R.id.offer:
                onOfferClick();
                break;
            // Unlike the chat button, this one ignores taps until the enquiry has loaded, then
            // applies the same hidden-buyer rule before opening the buyer's messages.
            case R.id.buy_msg_contain:
                if (purchaseInfo == null) {
                    return;
                }
                if (CommonUtils.parseInt(purchaseInfo.getPur_user_show()) == 0) {
                    showSignDialog();
                } else {
                    Intent intent = new Intent(this, MessageTypeActivity.class);
                    intent.putExtra("const.KEY", purchaseInfo.getPu_uid());
                    intent.putExtra("const.bool", false);
                    startActivity(intent);
                }
                break;
            case R.id.phone:
                if (purchaseInfo == null) {
                    return;
                }

                // With GPS off, only the location dialog shows and no phone lookup is made.
                if (!AppUtils.isGpsEnabled(this)) {

                    LocationHelper.getInstance().showLocationDialog(this);
                } else {

                    // The phone lookup runs after a location attempt whether it succeeds or fails,
                    // so a failed fix still goes on with the stored coordinates.
                    LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocated(String province, String city, String district, String address) {
                            // purchaseInfo is checked again because the callback comes later, and
                            // the field may have changed by then.
                            if (purchaseInfo != null) {
                                loadPurchaseCall(purchaseInfo.getPur_id());
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (purchaseInfo != null) {
                                loadPurchaseCall(purchaseInfo.getPur_id());
                            }
                        }
                    });
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returning result, whatever its request code or result code, refetches the enquiry
        // so a changed offer shows.
        loadPurchaseInfo(orderId);
    }

    @Override
    public void onBackPressed() {
        // Screens opened with isCommit true send back to the main screen and close this one
        // instead of popping the stack.
        if(isCommit){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The location helper is a shared instance, so the request started by the phone button is
        // stopped here before the screen goes away.
        LocationHelper.getInstance().stopLocation();
        super.onDestroy();
    }

    /**
     * Fetches the advert for this screen and shows its image with rounded corners.
     */
    private void loadAds() {
        String  provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");

        Map map = new HashMap();
        map.put("paId", 91);
        // The screen size is sent as width*height, e.g. "1080*1920".
        map.put("size", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
        if (!TextUtils.isEmpty(provinceId)) {
            // The province filter is sent only when a province id has been stored.
            map.put("pctIds", provinceId);
        }
        RemoteServer.get().pjlNads(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        handlePjlNads((Bean<PjlNads>) data);
                    }

                    public void handlePjlNads(Bean<PjlNads> info) {
                        if (info != null && info.getData() != null) {
                            // The advert is kept even without an image, so the click handler still
                            // has it.
                            pjlNads = info.getData();
                            if (!TextUtils.isEmpty(info.getData().getAds_img())) {
                                binding.orderMenuImage.setVisibility(View.VISIBLE);
                                // The corner radius is 6 dp converted to pixels for the current
                                // screen.
                                RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dp2px(EnquiryOrderDetailActivity.this, 6.0F)));
                                Glide.with(EnquiryOrderDetailActivity.this).load(info.getData().getAds_img()).apply(cropOptions).into(binding.orderMenuImage);
                            }

                            // The show is reported for any advert returned, even one whose image
                            // is empty and so was never displayed.
                            reportAdShow(pjlNads.getAds_id(), 91, "", "", "");
                        }
                    }
                });
    }
}
