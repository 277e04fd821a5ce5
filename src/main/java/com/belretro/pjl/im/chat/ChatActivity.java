/*
 * Works out whom to chat with, then shows ChatFragment for that IM account. initData makes sure
 * the IM login is done, and findPeer picks a route by the intent's extras. Each route ends in
 * openChat, which hands a C2C ChatInfo to the fragment along with the product card, phone flag and
 * first message. The customer-service route keeps the server's ShopService and its query, so
 * showOtherList can switch to another service account or page through other shops. EventBus
 * carries the fragment's request for photo permissions.
 */
package com.belretro.pjl.im.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.ReMaiInfo;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.bean.ShopService;
import com.belretro.pjl.databinding.ChatActivityBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.utils.ImManager;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts ChatFragment. The peer comes as a ready "chatInfo", as a user (IM account "uname", or
 * user id "uid" looked up by user/getRenMaiInfo), as a shop ("shop_id", whose IM account
 * shop/getShopInfo gives), or as the customer service that serves a VIN's model ("brand_id" and
 * "vin", model/getShopServiceByVinModel). The IM login comes first.
 */
public class ChatActivity extends BaseActivity<ChatActivityBinding> {

    /**
     * The current peer, kept so that showOtherList can leave it out of the service list.
     */
    private ChatInfo chatInfo;
    /**
     * Set only by the customer-service route; null means showOtherList has nothing to offer.
     */
    private ShopService shopService;
    private Map<String, Object> serviceParams;
    /**
     * Page of shops sent with the service query; showOtherList cycles it from 1 up to the shop
     * count.
     */
    private int servicePage = 1;

    /** Chat with a shop, optionally sending a product card first. */
    public static void start(Activity activity, String shopId, ImPurMsg imPurMsg) {
        // Empty uid and uname leave the shop id to pick the route in findPeer, and no first
        // message is sent.
        start(activity, "", "", shopId, imPurMsg, null);
    }

    public static void startWithPurMsg(Activity activity, String shopId, ImPurMsg imPurMsg) {
        start(activity, shopId, imPurMsg);
    }

    public static void startShopChat(Activity activity, String shopId, ImPurMsg imPurMsg) {
        start(activity, shopId, imPurMsg);
    }

    public static void startChat(Activity activity, String shopId, ImPurMsg imPurMsg) {
        start(activity, shopId, imPurMsg);
    }

    /** Chat with a user by id and IM account (either may be empty). */
    public static void start(Activity activity, String uid, String uname, ImPurMsg imPurMsg) {
        start(activity, uid, uname, "", imPurMsg, null);
    }

    public static void startChat(Activity activity, String uid, String uname, ImPurMsg imPurMsg) {
        start(activity, uid, uname, imPurMsg);
    }

    public static void startUserChat(Activity activity, String uid, String uname, ImPurMsg imPurMsg) {
        start(activity, uid, uname, imPurMsg);
    }

    public static void startWithName(Activity activity, String uid, String uname, ImPurMsg imPurMsg) {
        start(activity, uid, uname, imPurMsg);
    }

    /** msg, when set, is sent as text once the chat opens (unless it is the last own message). */
    public static void start(Activity activity, String uid, String uname, String shopId, ImPurMsg imPurMsg, String msg) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("uname", uname);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("imPurMsg", imPurMsg);
        intent.putExtra("msg", msg);
        activity.startActivity(intent);
    }

    /**
     * Chat with the customer service of a shop that serves the VIN's model; the VIN goes out as the
     * first message. sendPhone offers the button that sends the own phone number.
     */
    public static void start(Activity activity, String brandId, String vin, ImPurMsg imPurMsg, boolean sendPhone, boolean service) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("vin", vin);
        intent.putExtra("imPurMsg", imPurMsg);
        intent.putExtra("sendPhone", sendPhone);
        intent.putExtra("service", service);
        // The VIN also travels as "msg", which makes it the chat's first message; uid, uname and
        // shop_id stay unset.
        intent.putExtra("msg", vin);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registered before the login so the fragment's photo request is heard; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // If already logged in, the peer is looked up at once; otherwise a login runs first, and
        // if it fails the screen closes.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            findPeer();
        } else {
            ImManager.getInstance().login(new ImManager.LoginCallback() {
                @Override
                public void onLoginResult(boolean success) {
                    if (success) {
                        findPeer();
                    } else {
                        showToast2("聊天登录失败，请稍后再试");
                        finish();
                    }
                }
            });
        }
    }

    private void findPeer() {
        Intent intent = getIntent();
        String uname = intent.getStringExtra("uname");
        String uid = intent.getStringExtra("uid");
        String shopId = intent.getStringExtra("shop_id");
        // The first match wins: a ready ChatInfo, then the service flag, then uname, shop_id and
        // uid. For example, start(activity, "12", "", imPurMsg) has an empty uname and shop_id, so
        // it ends in loadUser("12").
        if (intent.getSerializableExtra("chatInfo") instanceof ChatInfo) {
            openChat((ChatInfo) intent.getSerializableExtra("chatInfo"));
        } else if (intent.getBooleanExtra("service", false)) {
            serviceParams = new HashMap<>();
            serviceParams.put("brand_id", intent.getStringExtra("brand_id"));
            serviceParams.put("vin", intent.getStringExtra("vin"));
            String province = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
            String city = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city_id", "");
            // pctIds is sent only when both the province and the city id are stored, as the two
            // joined by a comma.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                serviceParams.put("pctIds", province + "," + city);
            }
            loadShopService();
        } else if (!TextUtils.isEmpty(uname)) {
            // A known IM account needs no lookup; the shop id, if any, goes along on the ChatInfo.
            ChatInfo info = peer(uname, uname);
            info.setShop_id(shopId);
            openChat(info);
        } else if (!TextUtils.isEmpty(shopId)) {
            loadShop(shopId);
        } else if (!TextUtils.isEmpty(uid)) {
            loadUser(uid);
        } else {
            showToast2("聊天对象不存在");
            finish();
        }
    }

    private void loadUser(String uid) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        RemoteServer.get().getRenMaiInfo(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<ReMaiInfo>>(this) {
            @Override
            public void onSuccess(Bean<ReMaiInfo> bean) {
                // A missing user only shows a toast; the screen stays open without a chat.
                if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getU_name())) {
                    showToast2("聊天对象不存在");
                    return;
                }
                ReMaiInfo user = bean.getData();
                // The chat title is the nickname, or the IM account when the nickname is empty.
                ChatInfo info = peer(user.getU_name(), TextUtils.isEmpty(user.getU_nickname()) ? user.getU_name() : user.getU_nickname());
                info.setShop_id(user.getShop_id());
                openChat(info);
            }
        });
    }

    private void loadShop(String shopId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);
        RemoteServer.get().getShopInfo(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<ShopSearchInfo>>(this) {
            @Override
            public void onSuccess(Bean<ShopSearchInfo> bean) {
                if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getU_name())) {
                    showToast2("聊天对象不存在");
                    return;
                }
                ShopSearchInfo shop = bean.getData();
                // The shop's IM account is the peer; the title is the shop name, falling back to
                // that account.
                ChatInfo info = peer(shop.getU_name(), TextUtils.isEmpty(shop.getShop_name()) ? shop.getU_name() : shop.getShop_name());
                info.setShop_id(shop.getShop_id());
                openChat(info);
            }
        });
    }

    private void loadShopService() {
        showLoading();
        RemoteServer.get().getShopServiceByVinModel(serviceParams).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<ShopService>>(this) {
            @Override
            public void onSuccess(Bean<ShopService> bean) {
                // The first service account of the answer is opened. shopService is replaced only
                // when the answer has at least one, so a later page without any keeps the earlier
                // data.
                List<ShopService.KefuBean> kefus = bean == null || bean.getData() == null ? null : kefuList(bean.getData());
                if (kefus == null || kefus.isEmpty()) {
                    showToast2("暂无可以服务的客服");
                    return;
                }
                shopService = bean.getData();
                openKefu(kefus.get(0));
            }
        });
    }

    /** kefu comes as one entry or as a list. */
    private static List<ShopService.KefuBean> kefuList(ShopService service) {
        // getKefu may hold a list or a single entry; either is round-tripped through JSON into
        // KefuBean objects, and null gives an empty list.
        List<ShopService.KefuBean> list = new ArrayList<>();
        if (service.getKefu() instanceof List) {
            List<ShopService.KefuBean> parsed = GsonUtils.getGson().fromJson(GsonUtils.toJson(service.getKefu()), new TypeToken<List<ShopService.KefuBean>>() {
            }.getType());
            list.addAll(parsed);
        } else if (service.getKefu() != null) {
            list.add(GsonUtils.getGson().fromJson(GsonUtils.toJson(service.getKefu()), ShopService.KefuBean.class));
        }
        return list;
    }

    private void openKefu(ShopService.KefuBean kefu) {
        // Relies on shopService being set. The title prefers the shop name over the account's
        // nickname, and the shop and service counts go along on the ChatInfo.
        ChatInfo info = peer(kefu.getU_name(), TextUtils.isEmpty(shopService.getShop_name()) ? kefu.getU_nickname() : shopService.getShop_name());
        info.setShop_id(shopService.getShop_id());
        info.setKefuCount(shopService.getKefuCount());
        info.setShopCount(shopService.getShopCount());
        openChat(info);
    }

    private static ChatInfo peer(String id, String name) {
        ChatInfo info = new ChatInfo();
        // Always a one-to-one conversation, with the IM account as its id.
        info.setType(V2TIMConversation.V2TIM_C2C);
        info.setId(id);
        info.setChatName(name);
        return info;
    }

    private void openChat(ChatInfo info) {
        // Kept for showOtherList. The intent's product card, phone flag and first message go to
        // every fragment, including one opened after switching accounts.
        chatInfo = info;
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", info);
        bundle.putSerializable("imPurMsg", getIntent().getSerializableExtra("imPurMsg"));
        bundle.putBoolean("sendPhone", getIntent().getBooleanExtra("sendPhone", false));
        bundle.putString("msg", getIntent().getStringExtra("msg"));
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        // replace swaps out any earlier fragment when showOtherList opens another account, and
        // commitAllowingStateLoss lets this run from a network callback after the state may have
        // been saved.
        getFragmentManager().beginTransaction().replace(R.id.chat_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Offers the shop's other customer-service accounts (kefu), or moves on to the next shop that
     * serves the VIN's model (shop).
     */
    public void showOtherList(boolean kefu, boolean shop) {
        if (shopService == null) {
            return;
        }
        if (kefu) {
            final List<ShopService.KefuBean> kefus = new ArrayList<>();
            for (ShopService.KefuBean bean : kefuList(shopService)) {
                // The account now chatting is left out. names[i] lines up with kefus.get(i), so
                // the dialog's index picks the matching account; each entry shows the nickname, or
                // else the account.
                if (!TextUtils.equals(bean.getU_name(), chatInfo.getId())) {
                    kefus.add(bean);
                }
            }
            String[] names = new String[kefus.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = TextUtils.isEmpty(kefus.get(i).getU_nickname()) ? kefus.get(i).getU_name() : kefus.get(i).getU_nickname();
            }
            new AlertDialog.Builder(this).setTitle("选择客服")
                    .setItems(names, (dialog, which) -> openKefu(kefus.get(which)))
                    .show();
        } else if (shop) {
            // With a shop count of 3, the page goes 1, 2, 3, 1; a count of 0 or 1 keeps it at 1.
            // The new page goes into the kept query, and the reply's first account replaces the
            // current chat.
            servicePage = servicePage >= shopService.getShopCount() ? 1 : servicePage + 1;
            serviceParams.put("page", servicePage);
            loadShopService();
        }
    }

    /** ChatFragment's photo button: with storage and camera allowed, the fragment opens the picker. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg) {
        // Only the "ChatActivity" event is handled. RxPermissions emits true only when all three
        // permissions are granted, and the "ChatFragment" event answers back to the fragment.
        if (TextUtils.equals(msg, "ChatActivity")) {
            addDisposable(new RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            EventBus.getDefault().post("ChatFragment");
                        } else {
                            showToast2("请允许读取相册");
                        }
                    }));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so events stop reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
