/*
 * Shows a one-to-one IM chat screen with a peer, opened through start or startWithPurMsg, which
 * pack the peer id, peer name, title and an optional purchase message into intent extras that
 * initData reads back. setupChatPanel wires the chat panel's listeners for image picking, avatar
 * and title taps, image preview and file opening, then checkLoginAndLoad makes sure the IM SDK is
 * logged in before loading the peer. The peer is resolved in two steps: when only peerId is known,
 * loadUserInfo asks the app server for the peer's IM name, and loadPeerProfile then binds that
 * name to the panel, sends any pending purchase message and fetches both users' IM profiles. On
 * back press and on stop the last message in the adapter is saved to ConversationManager.
 */
package com.belretro.pjl.activity.message.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.imagepicker.ImagePicker;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfoUtil;
import com.tencent.qcloud.uikit.business.chat.view.ChatBottomInputGroup;
import com.tencent.qcloud.uikit.business.chat.view.ChatPanel;
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatAdapter;
import com.tencent.qcloud.uikit.common.utils.FileUtil;
import com.selnovio.takephoto.PickerImageLoader;
import com.belretro.binding.App;
import com.belretro.pjl.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.message.ImFileActivity;
import com.belretro.pjl.activity.message.MessageTypeActivity;
import com.belretro.pjl.activity.offer.OfferDetailActivity;
import com.belretro.pjl.activity.offer.OfferListActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityChatBinding;
import com.belretro.pjl.manager.ConversationManager;
import com.belretro.pjl.manager.UserManager;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.ClickUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.json.GsonHelper;
import com.belretro.pjl.view.CusToolbar;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * im聊天页面
 */
public class ChatActivity extends BaseActivity<ActivityChatBinding> {

    /**
     * Opens the chat for a peer; peerId goes under "const.KEY" and toUserName under
     * "const.string", which initData reads into peerId and peerName, and a non-empty orderTitle
     * becomes the toolbar title. An empty toUserName makes checkLoginAndLoad look the name up from
     * peerId through loadUserInfo.
     */
    public static void start(Activity activity, String peerId, String toUserName, String orderTitle) {
        // A tap that ClickUtils counts as a fast click is dropped, so a double tap does not stack
        // two chat screens.
        if (ClickUtils.isFastClick())
            return;
        Intent intent = new Intent(activity, ChatActivity.class);
        //userId
        intent.putExtra("const.KEY", peerId);
        //username
        intent.putExtra("const.string", toUserName);
        intent.putExtra("const.string1", orderTitle);

        activity.startActivity(intent);
    }


    /**
     * Same as start, plus the "const.bool" flag; when it is true purMsg is also attached and, once
     * loadPeerProfile runs, is sent as a shop message through sendShopMessage. When the flag is
     * false purMsg is not put in the intent at all, so initData leaves the field null.
     */
    public static void startWithPurMsg(Activity activity, String peerId, String userName, String orderTitle, boolean
            shareGoodsOpen, ImPurMsg purMsg) {
        if (ClickUtils.isFastClick())
            return;
        Intent intent = new Intent(activity, ChatActivity.class);
        //userId
        intent.putExtra("const.KEY", peerId);
        //username
        intent.putExtra("const.string", userName);
        intent.putExtra("const.string1", orderTitle);
        intent.putExtra("const.bool", shareGoodsOpen);
        if (shareGoodsOpen)
            intent.putExtra("imPurMsg", purMsg);

        activity.startActivity(intent);
    }

    /**
     * peerId is the app-side user id passed to the server as "uid"; peerName is the IM identifier
     * used as the panel's chat id and matched against profile identifiers. loadUserInfo can fill
     * peerName, and loadPeerProfile can overwrite peerId from the profile's custom "userID" field.
     */
    private String peerId, peerName;
    /**
     * Read from "const.bool"; when true, loadPeerProfile calls sendShopMessage.
     */
    private boolean shareGoodsOnOpen;
    /**
     * Set only when the "imPurMsg" extra is an ImPurMsg; sendShopMessage returns early while it is
     * null.
     */
    private ImPurMsg purMsg;
    /**
     * Shared picker instance, configured in the permission callback before ImageGridActivity
     * opens.
     */
    private ImagePicker imagePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        // Every extra read here has a default, so missing extras leave peerId and peerName null
        // and shareGoodsOnOpen false; the title stays as the layout sets it unless "const.string1"
        // is non-empty.
        if (null != getIntent()) {
            peerId = getIntent().getStringExtra("const.KEY");
            peerName = getIntent().getStringExtra("const.string");
            shareGoodsOnOpen = getIntent().getBooleanExtra("const.bool", false);
            // The extra is checked with instanceof before the cast, so a different serializable
            // under that key is ignored rather than throwing ClassCastException.
            if (null != getIntent().getSerializableExtra("imPurMsg") && getIntent().getSerializableExtra("imPurMsg")
                    instanceof ImPurMsg) {
                purMsg = (ImPurMsg) getIntent().getSerializableExtra("imPurMsg");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("const.string1"))) {
                binding.toolbar.setTitle(getIntent().getStringExtra("const.string1"));
            }
        }

        // Runs after the fields are read, since setupChatPanel ends in checkLoginAndLoad, which
        // branches on peerName and uses peerId.
        setupChatPanel();

    }


    /**
     * 初始化
     */
    private void setupChatPanel() {
        // The loader is set on the singleton here, before ImageGridActivity can be started from
        // the permission callback below.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());

        // The panel's default setup runs before its mInputGroup and chatAdapter are used below.
        binding.chatPanel.initDefault();

        binding.chatPanel.mInputGroup.setmSelectImgListener(new ChatBottomInputGroup.SelectImgListener() {
            @Override
            public void onSelectImgListener() {
                // Requests storage and camera together; RxPermissions emits one Boolean that is
                // true only when both are granted, and on false nothing happens.
                new RxPermissions(ChatActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    //配置图片选择器
                                    imagePicker.b(false);
                                    imagePicker.a(true);
                                    imagePicker.c(true);
                                    imagePicker.d(true);
                                    imagePicker.a(9);
                                    Intent intent = new Intent(ChatActivity.this, ImageGridActivity.class);
                                    // Request code 999 is what onActivityResult checks to send
                                    // each chosen image.
                                    startActivityForResult(intent, 999);
                                }
                            }

                        });
            }
        });

        // A tap on an avatar opens MessageTypeActivity: for own messages with the logged-in user's
        // id and name, for the peer's messages with peerId and peerName, or, when peerId is empty,
        // with only the message's peer value passed as the name.
        binding.chatPanel.setmOnClickUserIconListener(new ChatPanel.OnClickUserIconListener() {
            @Override
            public void onClickUserIcon(MessageInfo info) {
                if (info.isSelf()) {
                    // Without a logged-in user, a tap on one's own avatar does nothing.
                    if (UserManager.getInstance().getUser() != null) {
                        openMessageTypeWithName(UserManager.getInstance().getUser().getU_id(), UserManager.getInstance().getUser().getU_name());
                    }
                } else {
                    if (!TextUtils.isEmpty(peerId)) {
                        openMessageTypeWithName(peerId, peerName);
                    } else
                        openMessageType(info.getPeer());
                }
            }
        });

        // Tapping the toolbar title opens the same page as the peer's avatar; without peerId only
        // peerName is passed.
        binding.toolbar.setOnCenterClickListener(new CusToolbar.OnCenterClickListener() {
            @Override
            public void onCenterClickListener(View view) {
                if (!TextUtils.isEmpty(peerId)) {
                    openMessageTypeWithName(peerId, peerName);
                } else
                    openMessageType(peerName);
            }
        });

        if(binding.chatPanel!=null&&binding.chatPanel.chatAdapter!=null){
            binding.chatPanel.chatAdapter.setmChatPreImgListener(new ChatAdapter.ChatPreImgListener() {
                @Override
                public void onChatPreImgListener(List<TIMImage> timImages, int position) {
                    // No preview opens when the tapped message carries no images or the panel is
                    // gone.
                    if(timImages==null||timImages.size()==0||binding.chatPanel==null||binding.chatPanel.chatAdapter==null)
                        return;

                    // Builds one URL list from every image message in the adapter so the viewer
                    // can page through the whole chat, taking the first image of each message's
                    // first element.
                    List<MessageInfo> datas = binding.chatPanel.chatAdapter.getDataSource();
                    if(datas!=null&&datas.size()>0){
                        ArrayList<String> urlStr = new ArrayList();
                        int index = 0;
                        for (int i = 0; i < datas.size(); i++) {
                            MessageInfo messageInfo = datas.get(i);
                            TIMMessage timMessage = messageInfo.getTIMMessage();
                            //图片消息
                            if (messageInfo.getMsgType() == 32) {
                                TIMImageElem timImageElem = (TIMImageElem) timMessage.getElement(0);
                                List<TIMImage> ims = timImageElem.getImageList();

                                // position is compared as position-1 against the data index, and
                                // index is taken before the URL is added, so it is that image's
                                // slot in urlStr. Example: data [text, image A, image B] with
                                // position 3 matches at i = 2 after A was added, giving index 1,
                                // which is B. A position of 0 leaves index at 0.
                                if(position>0&&position-1==i){
                                    index = urlStr.size();
                                }

                                if(ims!=null&&ims.size()>0) {
                                    urlStr.add(ims.get(0).getUrl());
                                }

                            }
                        }

                        // With no URLs collected the viewer is not opened.
                        if(urlStr.size()>0){
                            ImageListActivity.start(ChatActivity.this,urlStr, index);
                        }

                    }

                }


            });
            binding.chatPanel.chatAdapter.setItemClickListener(new ChatAdapter.ItemClickListener() {
                @Override
                public void onItemClickListener(MessageInfo messageInfo) {
                    // The extension is taken after the last dot and lowercased, so "photo.JPG"
                    // gives "jpg" and opens the image viewer. With no dot, lastIndexOf returns -1
                    // and the whole path is used, and an empty path leaves imgType empty; both
                    // fall through to the file branch.
                    String imgType = "";
                    if (!TextUtils.isEmpty(messageInfo.getDataPath()))
                        imgType = messageInfo.getDataPath().substring(messageInfo.getDataPath().lastIndexOf(".") + 1, messageInfo.getDataPath().length()).toLowerCase();

                    if (imgType.equals("jpg") || imgType.equals("gif") || imgType.equals("png") || imgType
                            .equals("jpeg") || imgType.equals("bmp")) {
                        ImageListActivity.start(ChatActivity.this, messageInfo.getDataPath());
                    } else {
                        // Other messages are treated as files: the first element is cast to
                        // TIMFileElem, and its name, the local path and a formatted size go to
                        // ImFileActivity in a map under "file_name", "file_path" and "file_size".
                        Intent intent = new Intent();
                        intent.setClass(ChatActivity.this, ImFileActivity.class);
                        TIMFileElem fileElem = (TIMFileElem) messageInfo.getTIMMessage().getElement(0);
                        String fileSize = FileUtil.FormetFileSize(fileElem.getFileSize());
                        Map<String,Object> fileInfo = new HashMap<>();
                        fileInfo.put("file_name",fileElem.getFileName());
                        fileInfo.put("file_path",messageInfo.getDataPath());
                        fileInfo.put("file_size",fileSize);
                        IntentMapUtils.putMapInIntent(intent, fileInfo);
                        startActivity(intent);
                    }


                }
            });
        }
        // Runs last, so every listener is in place before profiles load and the shop message can
        // be sent.
        checkLoginAndLoad();
    }

    /**
     * With no IM login user the SDK is logged in first and the peer is loaded from its callback;
     * otherwise loading starts at once, through the server lookup when peerName is unknown and
     * straight to the IM profiles when it is known.
     */
    private void checkLoginAndLoad() {
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            loginIm();
        } else {
            if (TextUtils.isEmpty(peerName))
                loadUserInfo(peerId);
            else
                loadPeerProfile();
        }
    }


    /**
     * 登录
     */
    private void loginIm() {
        // "unitag" comes from preferences with "" as default and is sent with the user's token.
        String unitag = (String) PrefsUtils.getPreference(App.getContext(), "unitag", "");
        // All four conditions must hold; if any fails, for example the SDK is not initialized or
        // no user is stored, no login is tried and the peer is not loaded from here.
        if (TIMManager.getInstance().isInited() && TextUtils.isEmpty(TIMManager.getInstance().getLoginUser()) &&
                UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(unitag)) {
            Map<String, Object> param = new HashMap<>();
            param.put("token", UserManager.getInstance().getUser().getToken());
            param.put("unitag", unitag);
            ApiClient.getApi().getImLoginInfo(param).compose(RxSchedulers.applySchedulers()).subscribe(new ResultObserver(this) {
                @Override
                public void onResult(Object o) {
                    handleResult((Bean) o);
                }

                public void handleResult(Bean<UserData> resultBean) {
                    // A reply without data ends the flow without logging in.
                    if (null == resultBean || resultBean.getData() == null)
                        return;

                    // The local user's name is replaced with the server's u_name, which
                    // loadPeerProfile later uses to find the user's own profile.
                    if (UserManager.getInstance().getUser() != null)
                        UserManager.getInstance().getUser().setU_name(resultBean.getData().getU_name());

                    // Logs in with the server's name and signature; onError and onSuccess continue
                    // the same way, so the peer loads even if login fails.
                    TIMManager.getInstance().login(resultBean.getData().getU_name(), resultBean.getData().getImsig(),
                            new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {

                                    if (TextUtils.isEmpty(peerName))
                                        loadUserInfo(peerId);
                                    else
                                        loadPeerProfile();
                                }

                                @Override
                                public void onSuccess() {
                                    if (TextUtils.isEmpty(peerName))
                                        loadUserInfo(peerId);
                                    else
                                        loadPeerProfile();
                                }
                            });
                }
            });
        }
    }


    //跳转到 MessageTypeActivity
    private void openMessageTypeWithName(String userId, String username) {
        // Both helpers put the string "ChatActivity" under "const.string1"; this one also passes
        // the user id under "const.KEY".
        Intent intent = new Intent();
        intent.putExtra("const.KEY", userId);
        intent.putExtra("const.string", username);
        intent.putExtra("const.string1", "ChatActivity");
        intent.setClass(this, MessageTypeActivity.class);
        startActivity(intent);
    }

    /**
     * Same as openMessageTypeWithName but without "const.KEY", for when no user id is at hand.
     */
    private void openMessageType(String username) {
        Intent intent = new Intent();
        intent.putExtra("const.string", username);
        intent.putExtra("const.string1", "ChatActivity");
        intent.setClass(this, MessageTypeActivity.class);
        startActivity(intent);
    }


    /**
     * 加载聊天对象数据
     */
    private void loadPeerProfile() {
        // The id list holds the own IM name when known and peerName when non-empty, so it can hold
        // zero, one or two names.
        List<String> ids = new ArrayList<>();
        if (UserManager.getInstance().getUser() != null && !TextUtils.isEmpty(UserManager.getInstance().getUser().getU_name())) {
            //获取自己信息
            ids.add(UserManager.getInstance().getUser().getU_name());
        }
        if (!TextUtils.isEmpty(peerName)) {
            ids.add(peerName);
        }
        binding.chatPanel.setBaseChatId(peerName);

        if (binding.chatPanel.chatAdapter != null) {
            // Routes taps on purchase cards by message owner and card type.
            binding.chatPanel.chatAdapter.setPurClickListener(new ChatAdapter.PurClickListener() {
                @Override
                public void onPurClickListener(MessageInfo messageInfo, String type, String orderId) {
                    try {
                        // Cards without an order id do nothing.
                        if (TextUtils.isEmpty(orderId)) return;

                        // Cards from the peer, or with no type, open the order detail page with
                        // "show_pay" false.
                        if (!messageInfo.isSelf() || TextUtils.isEmpty(type)) {
                            Intent intent = new Intent();
                            intent.putExtra("const.string", orderId);
                            //订单详情
                            intent.putExtra("show_pay", false);
                            intent.setClass(ChatActivity.this, EnquiryOrderDetailActivity.class);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent();

                        // For own cards the type picks the page: "QuotationListType" opens
                        // OfferListActivity and "PurchaseDetailsType" opens OfferDetailActivity,
                        // both keyed by "const.KEY"; any other type falls back to the order detail
                        // page.
                        if (TextUtils.equals(type, "QuotationListType")) {
                            intent.putExtra("const.KEY", orderId);
                            intent.setClass(ChatActivity.this, OfferListActivity.class);
                        } else if (TextUtils.equals(type, "PurchaseDetailsType")) {
                            intent.putExtra("const.KEY", orderId);
                            intent.setClass(ChatActivity.this, OfferDetailActivity.class);
                        } else {
                            intent.putExtra("const.string", orderId);
                            //订单详情
                            intent.putExtra("show_pay", false);
                            intent.setClass(ChatActivity.this, EnquiryOrderDetailActivity.class);
                        }
                        startActivity(intent);
                    } catch (Exception ex) {
                        // A failure while building or starting the page shows a short toast
                        // instead of ending the chat screen.
                        ToastUtils.showShortToast(App.getContext(), "打开页面失败");
                        ex.printStackTrace();
                    }
                }
            });
        }

        // The purchase message is sent before the profile request, so it does not wait for
        // profiles to arrive.
        if (shareGoodsOnOpen)
            sendShopMessage();

        try {
            // Profiles are requested for the names collected above; errors are ignored, which
            // leaves the toolbar title and panel profiles as they were.
            TIMFriendshipManager.getInstance().getUsersProfile(ids, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    //错误码code和错误描述desc，可用于定位请求失败原因
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    for (TIMUserProfile timUserProfile : timUserProfiles) {
                        // Each returned profile is matched by identifier: the own name sets the
                        // user profile and peerName sets the chat profile.
                        if (UserManager.getInstance().getUser() != null && TextUtils.equals(UserManager.getInstance().getUser().getU_name(), timUserProfile.getIdentifier())) {
                            binding.chatPanel.setUserProfile(timUserProfile);
                        }
                        if (TextUtils.equals(timUserProfile.getIdentifier(), peerName)) {
                            binding.chatPanel.setChatProfile(timUserProfile);
                            if (timUserProfile.getCustomInfo() != null) {
                                // The custom "userID" field is stored as bytes and decoded with
                                // the platform default charset into peerId, which later avatar and
                                // title taps pass on.
                                Object obj = timUserProfile.getCustomInfo().get("userID");
                                if (obj != null)
                                    peerId = new String((byte[]) obj);
                            }

                            // The nickname replaces any title set from the intent or loadUserInfo,
                            // but only when non-empty.
                            if (!TextUtils.isEmpty(timUserProfile.getNickName())) {
                                binding.toolbar.setTitle(timUserProfile.getNickName());
                            }

                        }
                    }
                    // Redraws the message list after the profiles are set on the panel.
                    if (binding.chatPanel != null && binding.chatPanel.chatAdapter != null)
                        binding.chatPanel.chatAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when opening ImageGridActivity.
        if (requestCode == 999) {
            if (data != null) {
                // The picker returns its selection under "extra_result_items"; a null intent or an
                // empty list sends nothing.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    // Each picked item with a non-empty value is sent as its own image message, in
                    // list order; items with an empty value are skipped.
                    for (ImageItem imageItem : images) {
                        if (!TextUtils.isEmpty(imageItem.b)) {
                            final MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(imageItem
                                    .b)), true, false);

                            if (info != null)
                                binding.chatPanel.sendMessage(info);
                        }
                    }

                }
            }
        }
    }

    /**
     * Looks up the peer's IM name from the app user id; with an empty uid nothing is loaded.
     */
    private void loadUserInfo(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        ApiClient.getApi().getUserInfo(param).compose(RxSchedulers.applySchedulers()).subscribe(new ResultObserver(this) {
            @Override
            public void onResult(Object o) {
                handleResult((Bean) o);
            }

            public void handleResult(Bean<UserData> resultBean) {
                if (null == resultBean || resultBean.getData() == null)
                    return;
                // u_name becomes peerName and u_nickname the title, then loadPeerProfile continues
                // with that name.
                peerName = resultBean.getData().getU_name();
                binding.toolbar.setTitle(resultBean.getData().getU_nickname());
                loadPeerProfile();
            }

            @Override
            public void onError(Throwable e) {
                // Asks the user to leave and retry before the base observer handles the error.
                ChatActivity.this.showToast("获取数据失败，请退出后重试");
                super.onError(e);
            }
        });
    }


    //发送消息
    private void sendShopMessage() {
        // Nothing is sent without a purchase message.
        if (null == purMsg)
            return;

        // The title falls back to "" when the message has no data.
        String title = "";
        if (purMsg.getData() != null)
            title = purMsg.getData().getTitle();
        // The whole purchase message is serialized to JSON as the payload, with the title passed
        // alongside.
        MessageInfo info = MessageInfoUtil.buildShopMessage(GsonHelper.toJson(purMsg), title);
        binding.chatPanel.sendMessage(info);
    }


    @Override
    public void onBackPressed() {
        // The last entry of the adapter's data source is the one saved; an empty list saves
        // nothing, and any exception is printed rather than thrown out of the back press.
        super.onBackPressed();
        //记录会话最后一条消息
        try {
            if (binding != null && binding.chatPanel != null && binding.chatPanel.chatAdapter != null) {
                List<MessageInfo> infos = binding.chatPanel.chatAdapter.getDataSource();
                if (infos != null && infos.size() > 0)
                    ConversationManager.getInstance().saveLastMessage(infos.get(infos.size() - 1));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // onStop also runs when the screen is left by routes other than the back key, such as
        // switching apps, so the same save is repeated here.
        super.onStop();
        //记录会话最后一条消息
        try {
            if (binding != null && binding.chatPanel != null && binding.chatPanel.chatAdapter != null) {
                List<MessageInfo> infos = binding.chatPanel.chatAdapter.getDataSource();
                if (infos != null && infos.size() > 0)
                    ConversationManager.getInstance().saveLastMessage(infos.get(infos.size() - 1));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
