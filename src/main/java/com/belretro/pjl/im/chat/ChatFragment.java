/*
 * Runs one chat conversation screen. It reads a ChatInfo and optional extras (a pending product
 * card, a send-phone flag and a text to auto-send) from the fragment arguments, builds the
 * ChatLayout, and wires the title bar, the service buttons and the message-item callbacks. Taps on
 * custom messages are sent by message type and link type to other activities, and most of them
 * first report a click value to the server. The photo button posts an EventBus string; when a
 * "ChatFragment" string comes back, the image picker opens, and its result (request 999) is
 * resolved to MediaStore URIs and sent as image messages. EventBus registration happens at the end
 * of init and unregistration in onDestroy.
 */
package com.belretro.pjl.im.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.imagepicker.ImagePicker;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.CustomHelloMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.ServiceModelInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ViewUtil;
import com.selnovio.takephoto.GlideImageLoader2;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.fac.supershop.SuperShopActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.myorder.AddOrderActivity;
import com.belretro.pjl.activity.myorder.MyOrderActivity;
import com.belretro.pjl.activity.myorder.PayOrderDetailActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.offer.OfferListActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.activity.register.RegisterMoneyActivity;
import com.belretro.pjl.activity.register.RegisterTypeActivity;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.activity.repair.RepairDetailActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.im.contact.FriendProfileActivity;
import com.belretro.pjl.im.helper.ChatLayoutHelper;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChatFragment extends BaseFragment {

  /**
   * Inflated in onCreateView before init runs, because initViews looks up chat_layout inside it.
   */
  private View rootView;
  private ChatLayout chatLayout;
  private TitleBarLayout titleBar;
  /**
   * Comes from the "chatInfo" argument. Its conversation type, u_ustyle, shop ids and kefu/shop
   * counts decide which title-bar and service controls are shown.
   */
  private ChatInfo chatInfo;
  /**
   * A pending product card from the "imPurMsg" argument. sendShopPro consumes it and sets it back
   * to null, so the card goes out at most once per fragment instance.
   */
  private ImPurMsg imPurMsg;
  /**
   * Set from the "sendPhone" argument. It shows the send-phone button and also keeps the
   * change-service row visible when there are no extra agents or shops.
   */
  private boolean sendPhone;
  /**
   * Text from the "msg" argument. It is sent automatically after the newest history message is
   * checked, so the same text is not repeated.
   */
  private String message;

  /**
   * The shared ImagePicker instance. init gives it a Glide loader, and openImagePicker sets its
   * selection options just before each launch.
   */
  private ImagePicker imagePicker;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    rootView = inflater.inflate(R.layout.chat_fragment, container, false);
    ImLog.log("ChatFragment", "onCreateView");
    // Views and listeners are wired before the view is returned, so the fragment is fully set up
    // by the time it is shown.
    init();
    return rootView;
  }

  /**
   * Reads the arguments, then builds the views, then customizes the layout, then registers for
   * EventBus. If no ChatInfo is present it returns early, so chatLayout stays null and no EventBus
   * registration happens.
   */
  public void init() {
    imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new GlideImageLoader2());

    Bundle bundle = getArguments();
    chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
    if (chatInfo == null) {
      return;
    }
    // The instanceof checks ignore extras of the wrong type, so imPurMsg stays null, sendPhone
    // false and message null unless a value of the right type was supplied.
    if (bundle != null && bundle.getSerializable("imPurMsg") != null && (bundle.getSerializable("imPurMsg") instanceof ImPurMsg)) {
      imPurMsg = (ImPurMsg) bundle.getSerializable("imPurMsg");
    }
    if (bundle != null && bundle.get("sendPhone") != null && (bundle.get("sendPhone") instanceof Boolean)) {
      sendPhone = bundle.getBoolean("sendPhone", false);
    }
    if (bundle != null && bundle.get("msg") != null && (bundle.get("msg") instanceof String)) {
      message = bundle.getString("msg");
    }

    // The order matters. initViews assigns chatLayout, which the helper then customizes, and
    // registration comes last so onGetMessage can only fire on a fully built screen.
    initViews();
    new ChatLayoutHelper(getActivity()).customizeChatLayout(chatLayout);
    EventBus.getDefault().register(this);
  }

  private void initViews() {
    PrefsUtils.putPreference(App.getAppContext(), "im_pro_sale_show", true);
    chatLayout = rootView.findViewById(R.id.chat_layout);
    chatLayout.initDefault();
    chatLayout.setChatInfo(chatInfo);

    titleBar = chatLayout.getTitleBar();
    titleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The back arrow finishes the whole host activity instead of popping only this fragment.
        getActivity().finish();
      }
    });
    // Only one-to-one conversations get a right-button handler that opens the peer's profile.
    // Group chats leave the right button without a listener here.
    if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
      titleBar.setOnRightClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
          // NEW_TASK is required because the profile is started from the application context, not
          // from an Activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("content", chatInfo);
          App.getAppContext().startActivity(intent);
        }
      });
    }
    chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
      @Override
      public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        // Passes the reported position minus one to showItemPopMenu, so the menu receives an index
        // one lower than the adapter position.
        chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
      }

      @Override
      public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        openUserProfile(messageInfo);
      }

      @Override
      public void onTipClick(View view, MessageInfo messageInfo) {
        if (messageInfo == null) {
          return;
        }
        // This local ChatInfo shadows the field. That is why the group check below uses
        // ChatFragment.this.chatInfo to reach the conversation itself.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(messageInfo.getTipUser());
        Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content", chatInfo);
        if (ChatFragment.this.chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
          GroupInfo groupInfo = new GroupInfo();
          groupInfo.setId(ChatFragment.this.chatInfo.getId());
          groupInfo.setGroupName(ChatFragment.this.chatInfo.getChatName());
          intent.putExtra("groupInfo", groupInfo);
        }
        App.getAppContext().startActivity(intent);
      }

      @Override
      public void onShopProClick(View view, MessageInfo messageInfo) {
        // The card's tv_send button calls sendShopPro, which returns at once when imPurMsg is
        // already null. So it only sends while a card is still pending; any other tap on the card
        // opens the purchase link.
        if (view.getId() == R.id.tv_send) {
          sendShopPro(true);
        } else {
          openPurchaseLink(messageInfo);
        }
      }

      @Override
      public void onAddOrderClick(View view, MessageInfo messageInfo) {
        openAddOrder(messageInfo);
      }

      @Override
      public void onMsgBodyTvClick(View view, MessageInfo messageInfo) {
        // Branches on the view type of the message: 277 and 128 each have their own parser, and
        // any other type does nothing.
        int messageType = ViewUtil.getMessageType(messageInfo);
        if (messageType == 277) {
          // 自定义view消息
          ServiceModelInfo modelInfo = ViewUtil.parseModelMsg(messageInfo);
          if (modelInfo == null) {
            return;
          }
          // A non-zero mod3 id takes priority over the VIN. For example, mod3_id "0" parses to 0,
          // so a message with a VIN opens VINActivity instead; with both empty nothing opens.
          if (!TextUtils.isEmpty(modelInfo.getMod3_id()) && CommonUtils.parseInt(modelInfo.getMod3_id()) != 0) {
            Intent intent = new Intent(getActivity(), EpcBrandActivity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("mod3Id", modelInfo.getMod3_id());
            if (!TextUtils.isEmpty(modelInfo.getVin())) {
              map.put("vin", modelInfo.getVin());
            }
            IntentMapUtils.putMapInIntent(intent, map);
            startActivity(intent);
          } else if (!TextUtils.isEmpty(modelInfo.getVin())) {
            VINActivity.start(getActivity(), modelInfo.getVin());
          }
        } else if (messageType == 128) {
          // 自定义消息
          CustomHelloMessage customHelloMessage = ViewUtil.getCoustom(messageInfo);
          // link_type selects the destination screen. Most branches send clickval to reportClick
          // first, but only when it is non-empty.
          if (customHelloMessage.getLink_type().equals("zx")) {//资讯
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            Intent intent = new Intent(getActivity(), NewsWebViewActivity.class);
            intent.putExtra("const.KEY", "" + customHelloMessage.getArt_id());
            startActivity(intent);
          } else if (customHelloMessage.getLink_type().equals("article")) {//文章详情界面
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            WebActivity.startWebActivity(getActivity(), RemoteServer.getH5Url() + "help/view?artid=" + customHelloMessage.getArt_id());
          } else if (customHelloMessage.getLink_type().equals("im")) {
            //跳转聊天，聊天里面通过 im_hello 发送消息
            if (TextUtils.isEmpty(customHelloMessage.getIm_hello())) {
              if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
                reportClick(customHelloMessage.getClickval());
              }

              // The two "im" branches differ only in whether im_hello is passed to the
              // six-argument ChatActivity.start overload.
              ChatActivity.start(getActivity(), "", customHelloMessage.getUname(), null);
            } else {
              if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
                reportClick(customHelloMessage.getClickval());
              }
              ChatActivity.start(getActivity(), "", customHelloMessage.getUname(), "", null, customHelloMessage.getIm_hello());
            }
          } else if (customHelloMessage.getLink_type().equals("shop")) {
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            Intent intent = new Intent(getActivity(), RegisterMoneyActivity.class);
            startActivity(intent);
          } else if (customHelloMessage.getLink_type().equals("pjlshop")) {
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            //这里去商家详情
            Intent intent = new Intent();
            intent.putExtra("const.KEY", "" + customHelloMessage.getShop_id());
            intent.setClass(getActivity(), ShopDetailActivity.class);
            startActivity(intent);

          } else if (customHelloMessage.getLink_type().equals("repair")) {
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            //这里跳 维修入驻
            Intent intent = new Intent();
            intent.setClass(getActivity(), RegisterTypeActivity.class);
            startActivity(intent);
          } else if (customHelloMessage.getLink_type().equals("pjlrepair")) {
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            //这里去商家详情
            Intent intent = new Intent(getActivity(), RepairDetailActivity.class);
            intent.putExtra("const.KEY", "" + customHelloMessage.getShop_id());
            startActivity(intent);

          } else if (customHelloMessage.getLink_type().equals("super")) {
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }

            Intent intent = new Intent(getActivity(), SuperShopActivity.class);
            // Both ids are stored as strings; the shop id is turned into one by concatenating it
            // with an empty string.
            Map map = new HashMap<String, String>();
            map.put("fl_shop_id", "" + customHelloMessage.getShop_id());
            map.put("fl_id", customHelloMessage.getSsu_id());
            IntentMapUtils.putMapInIntent(intent, map);
            startActivity(intent);

          } else if (customHelloMessage.getLink_type().equals("order")) {
            // For orders, click reporting is left to openPayOrder, which also decides the buyer or
            // seller role.
            openPayOrder(customHelloMessage);
          } else if (customHelloMessage.getLink_type().equals("purchase")) {
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            EnquiryOrderDetailActivity.start(getActivity(), "" + customHelloMessage.getPur_id());

          } else if (customHelloMessage.getLink_type().equals("pjlservice")) {//平台服务
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }
            startActivity(new Intent(getActivity(), ServiceActivity.class));
          } else if (customHelloMessage.getLink_type().equals("model")) {
            if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
              reportClick(customHelloMessage.getClickval());
            }

            Intent intent = new Intent(getActivity(), EpcBrandActivity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("mod3Id", "" + customHelloMessage.getMod3_id());
            if (!TextUtils.isEmpty(customHelloMessage.getVin())) {
              map.put("vin", customHelloMessage.getVin());
            }
            IntentMapUtils.putMapInIntent(intent, map);
            startActivity(intent);
          } else if (customHelloMessage.getLink_type().equals("vindecode")) {//vindecode
            // Unlike the other branches, vindecode opens VINActivity without reporting a click
            // value.
            VINActivity.start(getActivity(), customHelloMessage.getVin());
          }
        }
      }
    });
    chatLayout.getInputLayout().setOnSendPhotoListener(new InputLayout.OnSendPhotoListener() {
      @Override
      public void sendPhotoListener(InputMoreFragment inputMoreFragment, int i) {
        // The photo action does not open the picker directly. It posts the string "ChatActivity"
        // on EventBus, and the picker opens only when a "ChatFragment" string reaches
        // onGetMessage.
        EventBus.getDefault().post("ChatActivity");
      }
    });

    // Sends the pending card as a real outgoing message (true), not as a local-only entry.
    sendShopPro(true);

    //获取 字段 进行显示 下单按钮
    loadShopVipStatus();

    // Must run after chatLayout is assigned, because it reads the service, shop and phone views
    // from it.
    updateServiceButtons();
    // u_ustyle is parsed to an int. A value of 1 hides the whole input bar, and every other value
    // (including unparsable ones, whatever parseInt returns for them) keeps it visible.
    if (chatInfo != null && CommonUtils.parseInt(chatInfo.getU_ustyle()) == 1) {
      //这种不能输入任何信息
      chatLayout.getInputLayout().setVisibility(View.GONE);
    } else {
      chatLayout.getInputLayout().setVisibility(View.VISIBLE);
    }

    chatLayout.getTitleBar().getMiddleTitle().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //点击进入详情
        if (chatInfo == null) {
          return;
        }

        // Title tap priority is shop_id, then shopr_id, then the peer's profile. For example,
        // shop_id empty and shopr_id "12" calls openShopDetail("12","12"), and since its first
        // argument is not empty that opens ShopDetailActivity with "12".
        if (!TextUtils.isEmpty(chatInfo.getShop_id())) {
          openShopDetail(chatInfo.getShop_id(), chatInfo.getShopr_id());
        } else if (!TextUtils.isEmpty(chatInfo.getShopr_id())) {
          openShopDetail(chatInfo.getShopr_id(), chatInfo.getShopr_id());
        } else {
          MessageInfo messageInfo = new MessageInfo();
          messageInfo.setFromUser(chatInfo.getId());
          openUserProfile(messageInfo);
        }
      }
    });

    //判断是否进入店铺
    if (chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_C2C && CommonUtils.parseInt(chatInfo.getU_ustyle()) != 1 && CommonUtils.parseInt(chatInfo.getU_ustyle()) != 2 && (!TextUtils.isEmpty(chatInfo.getShop_id()) || !TextUtils.isEmpty(chatInfo.getShopr_id()))) {
      chatLayout.getTitleBar().getEnterShopView().setVisibility(View.VISIBLE);
      chatLayout.getTitleBar().getEnterShopView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          //进入店铺
          openShopDetail(chatInfo.getShop_id(), chatInfo.getShopr_id());
        }
      });
    } else {
      chatLayout.getTitleBar().getEnterShopView().setVisibility(View.GONE);
    }

    // Before the "msg" text is sent, the latest 20 one-to-one messages are fetched; a null
    // last-message argument requests the newest page.
    if (message != null && !TextUtils.isEmpty(message)) {
      MessageInfo info = MessageInfoUtil.buildTextMessage(message);

      V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, null, new V2TIMValueCallback() {
        @Override
        public void onSuccess(Object o) {
          handleHistory((List<V2TIMMessage>) o);
        }

        @Override
        public void onError(int code, String desc) {
          TUIKitLog.e("ChatFragment", "loadChatMessages getC2CHistoryMessageList failed, code = " + code + ", desc = " + desc);

        }

        private void handleHistory(List<V2TIMMessage> v2TIMMessages) {
          TUIKitLog.e("ChatFragment", "loadChatMessages getC2CHistoryMessageList failed" + v2TIMMessages.size());
          List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessages2MessageInfos(v2TIMMessages, false);
          if (messageInfos != null && messageInfos.size() > 0) {
            // Only the first converted message is checked. The text is skipped only when that
            // message is our own text with exactly the same content. For example, msg "hi" with a
            // first self text "hi" sends nothing, while a first message from the peer or an image
            // sends it.
            MessageInfo messageInfo = messageInfos.get(0);
            if (messageInfo.isSelf()) {
              if (messageInfo.getTimMessage().getTextElem() == null || !message.equals(messageInfo.getTimMessage().getTextElem().getText())) {
                chatLayout.sendMessage(info, false);
              }
            } else {
              chatLayout.sendMessage(info, false);
            }
          } else {
            chatLayout.sendMessage(info, false);
          }

          if (messageInfos != null && messageInfos.size() > 0 && messageInfos.get(0).getTimMessage().getTextElem() != null) {
            TUIKitLog.e("ChatFragment", "loadChatMessages getC2CHistoryMessageList failed" + messageInfos.get(0).getTimMessage().getTextElem().getText());
          }

        }
      });
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    ImLog.log("ChatFragment", "onStart");
  }

  @Override
  public void onResume() {
    super.onResume();
    ImLog.log("ChatFragment", "onResume");
  }

  @Override
  public void onPause() {
    super.onPause();
    ImLog.log("ChatFragment", "onPause");
    // Stops any voice playback when the screen leaves the foreground, so audio does not keep
    // playing behind another screen.
    AudioPlayer.getInstance().stopPlay();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    ImLog.log("ChatFragment", "onHiddenChanged " + hidden);
  }

  /**
   * With value true it builds the card with 0 and sends it through chatLayout. With false it
   * builds it with 144 and only adds it to the local message list. The title falls back to an
   * empty string when the data or its title is missing.
   */
  private void sendShopPro(boolean value) {

    if (imPurMsg == null) {
      return;
    }
    String data = "";

    if (imPurMsg.getData() != null && !TextUtils.isEmpty(imPurMsg.getData().getTitle())) {
      data = imPurMsg.getData().getTitle();
    } else {
      data = "";
    }

    if (value) {
      MessageInfo info = MessageInfoUtil.buildShopProMessage(JsonUtils.toJson(imPurMsg), data, 0);
      chatLayout.sendMessage(info, false);
    } else {
      MessageInfo info = MessageInfoUtil.buildShopProMessage(JsonUtils.toJson(imPurMsg), data, 144);

      chatLayout.addMessageInfo(info);
    }

    // Clearing here makes every later call a no-op until a new card is assigned.
    imPurMsg = null;
  }

  /**
   * Resolves the card payload from the message extra, or from its text element when the extra is
   * not a JSON object. It parses the payload as ImPurMsg and opens a screen chosen by data.link.
   */
  private void openPurchaseLink(MessageInfo info) {
    if (info == null) {
      return;
    }
    String strData = null;
    try {
      String data = info.getExtra().toString();
      strData = data;
      // nextValue returns a JSONObject only when the text starts with an object. Plain text
      // produces another type, which switches the payload to the text element, if there is one.
      Object json = new JSONTokener(data).nextValue();
      if (!(json instanceof JSONObject)) {
        //非json格式，取文本消息内容
        if (info.getTimMessage() != null && info.getTimMessage().getTextElem() != null) {
          data = info.getTimMessage().getTextElem().getText();
          strData = data;
        }
      }

      if (TextUtils.isEmpty(strData)) {
        return;
      }
      ImPurMsg imPurMsg = GsonUtils.fromJson(strData, ImPurMsg.class);
      if (imPurMsg == null || imPurMsg.getData() == null) {
        return;
      }
      // Any of these five product-detail link names opens CarPartClassifyActivity with the product
      // id, type and optional oe and mod3 extras.
      if (!TextUtils.isEmpty(imPurMsg.getData().getLink()) && (TextUtils.equals(imPurMsg.getData().getLink(), "ProDetailsType") || TextUtils.equals(imPurMsg.getData().getLink(), "EtkProDetailsType") || TextUtils.equals(imPurMsg.getData().getLink(), "PjdProDetailsType") || TextUtils.equals(imPurMsg.getData().getLink(), "AaiaProDetailsType") || TextUtils.equals(imPurMsg.getData().getLink(), "SuperProDetailsType"))) {
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(imPurMsg.getData().getPro_id())) {
          map.put("proId", imPurMsg.getData().getPro_id());
        } else {
          // When pro_id is empty, pur_id is used as the product id.
          map.put("proId", imPurMsg.getData().getPur_id());
        }
        map.put("type", imPurMsg.getData().getPro_type());
        if (!TextUtils.isEmpty(imPurMsg.getData().getOe())) {
          map.put("oe", imPurMsg.getData().getOe());
        }
        if (!TextUtils.isEmpty(imPurMsg.getData().getTcd_mod3_id())) {
          map.put("tcd_mod3_id", imPurMsg.getData().getTcd_mod3_id());
        }
        IntentMapUtils.putMapInIntent(intent, map);
        intent.setClass(getActivity(), CarPartClassifyActivity.class);

        if (AppUtils.isEtkType(imPurMsg.getData().getPro_type())) {
          map.put("etkId", imPurMsg.getData().getEtkId());
          map.put("grp2Id", imPurMsg.getData().getGrp2Id());
          if (!TextUtils.isEmpty(imPurMsg.getData().getMod3Id())) {
            map.put("mod3Id", imPurMsg.getData().getMod3Id());
          }
          if (!TextUtils.isEmpty(imPurMsg.getData().getLnkId())) {
            map.put("lnkId", imPurMsg.getData().getLnkId());
          }
        }
        startActivity(intent);
      } else if (TextUtils.equals("OeSearchType", imPurMsg.getData().getLink())) {
        //跳到oe搜索页
        if (!TextUtils.isEmpty(imPurMsg.getData().getOe())) {
          OEActivity.start(ChatFragment.this.getActivity(), imPurMsg.getData().getOe());
        }

      } else if (info.isSelf() && !TextUtils.isEmpty(imPurMsg.getData().getLink())) {
        Intent intent = new Intent();
        intent.putExtra("const.KEY", imPurMsg.getData().getPur_id());
        if (TextUtils.equals(imPurMsg.getData().getLink(), "QuotationListType")) {
          intent.setClass(getActivity(), OfferListActivity.class);
        } else if (TextUtils.equals(imPurMsg.getData().getLink(), "PurchaseDetailsType")) {
          intent.setClass(getActivity(), EnquiryOrderDetailActivity.class);
        } else {
          intent.setClass(getActivity(), EnquiryOrderDetailActivity.class);
        }
        startActivity(intent);
      } else if (!TextUtils.isEmpty(imPurMsg.getData().getLink())) {
        Intent intent = new Intent();
        intent.putExtra("const.KEY", imPurMsg.getData().getPur_id());
        intent.setClass(getActivity(), EnquiryOrderDetailActivity.class);
        startActivity(intent);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void loadShopVipStatus() {
    // The observer is bound to the host cast to BaseActivity, so this fragment has to live in a
    // BaseActivity.
    RemoteServer.get().getShopVipStatus().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<ShopVipStatus>>((BaseActivity) getActivity()) {
      @Override
      public void onSuccess(Bean<ShopVipStatus> shopVipStatusBean) {
        handleVipStatus(shopVipStatusBean);
      }

      private void handleVipStatus(Bean<ShopVipStatus> shopVipStatusBean) {
        if (shopVipStatusBean == null || shopVipStatusBean.getData() == null) {
          return;
        }
        ShopVipStatus data = shopVipStatusBean.getData();
        // Only shop_status "2" enables the add-order button and shop mode. For example "1", an
        // empty value or null all give false.
        boolean status = data == null ? false : TextUtils.equals(data.getShop_status(), "2") ? true : false;

        if (chatLayout.getInputLayout() != null) {
          chatLayout.getInputLayout().setAddOrderEnable(status);
        }
        chatLayout.setIsShop(status);
      }
    });
  }

  /**
   * shopId wins when present and opens the shop detail. Otherwise shopr_id opens the repair
   * detail. Both use "const.KEY" as the id extra.
   */
  private void openShopDetail(String shopId, String shopr_id) {


    Intent intent = new Intent();
    if (!TextUtils.isEmpty(shopId)) {
      intent.putExtra("const.KEY", shopId);
      intent.setClass(getActivity(), ShopDetailActivity.class);
    } else if (!TextUtils.isEmpty(shopr_id)) {
      intent.putExtra("const.KEY", shopr_id);
      intent.setClass(getActivity(), RepairDetailActivity.class);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * Opens the profile of the message sender. In group chats it also passes the group id and name,
   * so the profile screen receives the group context.
   */
  private void openUserProfile(MessageInfo messageInfo) {
    if (messageInfo == null) {
      return;
    }
    ChatInfo chatInfo = new ChatInfo();
    chatInfo.setId(messageInfo.getFromUser());
    Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("content", chatInfo);
    if (ChatFragment.this.chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
      GroupInfo groupInfo = new GroupInfo();
      groupInfo.setId(ChatFragment.this.chatInfo.getId());
      groupInfo.setGroupName(ChatFragment.this.chatInfo.getChatName());
      intent.putExtra("groupInfo", groupInfo);
    }
    App.getAppContext().startActivity(intent);
  }

  /**
   * The product title is optional: if the extra does not parse, the order screen still opens, just
   * without pro_name. Nothing opens in group chats.
   */
  protected void openAddOrder(MessageInfo info) {
    ImPurMsg imPurMsg = null;
    try {
      imPurMsg = GsonUtils.fromJson(info.getExtra().toString(), ImPurMsg.class);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (chatLayout.getChatInfo().getType() == V2TIMConversation.V2TIM_C2C) {
      Intent intent = new Intent(getActivity(), AddOrderActivity.class);
      if (imPurMsg != null) {
        intent.putExtra("pro_name", imPurMsg.getData().getTitle());
      }
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("u_nickName", chatLayout.getChatInfo().getChatName());
      // It is started from the app context, which is why NEW_TASK is added above.
      TUIKit.getAppContext().startActivity(intent);
    }
  }

  /**
   * The change-service row shows when there is more than one agent, more than one shop, or
   * sendPhone is set. For example, kefuCount 1, shopCount 2 and sendPhone false shows the row and
   * the other-shop button, but hides other-customer.
   */
  private void updateServiceButtons() {
    if (chatLayout == null || chatInfo == null) {
      return;
    }
    if (chatInfo.getKefuCount() <= 1 && chatInfo.getShopCount() <= 1 && !sendPhone) {
      chatLayout.getChangeService().setVisibility(View.GONE);
    } else {
      chatLayout.getChangeService().setVisibility(View.VISIBLE);
    }
    if (chatInfo.getKefuCount() > 1) {
      chatLayout.getOtherCustomer().setVisibility(View.VISIBLE);
      chatLayout.getOtherCustomer().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ((ChatActivity) getActivity()).showOtherList(true, false);
        }
      });
    } else {
      chatLayout.getOtherCustomer().setVisibility(View.GONE);
    }
    if (chatInfo.getShopCount() > 1) {
      chatLayout.getOtherShop().setVisibility(View.VISIBLE);
      chatLayout.getOtherShop().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ((ChatActivity) getActivity()).showOtherList(false, true);
        }
      });
    } else {
      chatLayout.getOtherShop().setVisibility(View.GONE);
    }
    chatLayout.getSendPhone().setVisibility(sendPhone ? View.VISIBLE : View.GONE);
    chatLayout.getSendPhone().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        sendContactPhone();
      }
    });
    // The scroll to the newest message is delayed by 500 ms on the current (main) thread's Handler
    // instead of running straight away.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        chatLayout.scrollToEnd();
      }
    }, 500);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 999 is the request code used by openImagePicker, and "extra_result_items" carries the
    // selected ImageItem list.
    if (requestCode == 999 && data != null) {

      ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
      if (images != null && images.size() > 0) {
        for (ImageItem item : images) {
          Uri uri = getImageUri(item);
          // Each image is looked up separately in MediaStore. When no row matches, the null result
          // is passed to buildImgMsg as it is.
          chatLayout.getInputLayout().buildImgMsg(uri);
        }
      }
    }
  }

  /**
   * Finds the MediaStore row whose DATA column equals item.path, passing it as a selection argument
   * rather than concatenating it. If several rows match, the loop keeps the last one's _ID. An id
   * of 0 means none was found and the method returns null.
   */
  private Uri getImageUri(ImageItem item) {
    ContentResolver cr = getActivity().getContentResolver();
    StringBuffer buff = new StringBuffer();
    buff.append("(")
        .append(MediaStore.Images.ImageColumns.DATA)
        .append("=")
        .append("?")
        .append(")");
    Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}, buff.toString(), new String[] {item.path}, null);
    c.moveToFirst();
    int idx = 0;
    while (!c.isAfterLast()) {
      idx = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
      c.moveToNext();
    }
    c.close();

    if (idx != 0) {
      return Uri.parse("content://media/external/images/media/" + idx);
    }
    return null;
  }

  private void sendContactPhone() {
    if (getActivity() == null) {
      return;
    }

    // A loading indicator and the observer both need a BaseActivity host. Any other host returns
    // without sending.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showLoading();
    } else {
      return;
    }

    RemoteServer.get().userData()
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<UserData>>((BaseActivity) getActivity()) {
                      @Override
                      public void onSuccess(Bean<UserData> userDataBean) {
                        handleUserData(userDataBean);
                      }

                      private void handleUserData(Bean<UserData> userDataBean) {
                        if (userDataBean == null || userDataBean.getData() == null) {
                          return;
                        }
                        UserData userData = userDataBean.getData();
                        String phone = userData.getU_mobile();
                        // The user's own mobile number is sent as a text message with a label
                        // prefix. An empty number sends nothing.
                        if (!TextUtils.isEmpty(phone)) {
                          String data = "联系电话：" + phone;
                          MessageInfo info = MessageInfoUtil.buildTextMessage(data);
                          chatLayout.sendMessage(info, false);
                        }
                      }
                    });
  }

  @Override
  public void onStop() {
    super.onStop();
    ImLog.log("ChatFragment", "onStop");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ImLog.log("ChatFragment", "onDestroy");
    if (chatLayout != null) {
      // Leaves the conversation in the layout before the EventBus subscription is removed.
      chatLayout.exitChat();
    }
    EventBus.getDefault().unregister(this);
  }

  private void openPayOrder(CustomHelloMessage customHelloMessage) {
    // The saved user JSON under "save_user_msg" is compared with the order's buyer uid. If no user
    // is saved, the tap does nothing.
    String user = (String) PrefsUtils.getPreference(getActivity(), "save_user_msg", "");
    if (!TextUtils.isEmpty(user)) {
      Gson gson = new Gson();
      UserData userData = gson.fromJson(user, UserData.class);
      if (userData.getPu_uid().equals("" + customHelloMessage.getOrd_pu_uid())) {
        if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
          reportClick(customHelloMessage.getClickval());
        }

        Intent intent = new Intent(getActivity(), PayOrderDetailActivity.class);
        intent.putExtra("const.KEY", "" + customHelloMessage.getOrd_id());
        // The static isSeller flag is set before the activity starts so the order detail can read
        // the role. It is false when the current user is the order's buyer and true otherwise.
        MyOrderActivity.isSeller = false;
        startActivity(intent);

      } else {
        if (customHelloMessage.getClickval() != null && !TextUtils.isEmpty(customHelloMessage.getClickval())) {
          reportClick(customHelloMessage.getClickval());
        }

        Intent intent = new Intent(getActivity(), PayOrderDetailActivity.class);
        intent.putExtra("const.KEY", "" + customHelloMessage.getOrd_id());
        MyOrderActivity.isSeller = true;
        startActivity(intent);
      }
    }
  }

  /**
   * Fire-and-forget click report: clickval is posted to tsClick and the response is ignored.
   */
  public void reportClick(String clickId) {
    Map<String, Object> map = new HashMap<>();
    map.put("clickval", clickId);
    RemoteServer.get().tsClick(map).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<Object>(App.getAppContext()) {
      @Override
      public void onSuccess(Bean<Object> modelBean) {

      }
    });
  }

  /**
   * Configures multi-select of up to 9 images with no crop and no camera, then starts the grid for
   * result code 999, which onActivityResult handles.
   */
  private void openImagePicker() {
    imagePicker.setCrop(false);
    imagePicker.setMultiMode(true);
    imagePicker.setShowCamera(false);
    imagePicker.setSaveRectangle(false);
    imagePicker.setSelectLimit(9);

    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
    startActivityForResult(intent, 999);
  }

  /**
   * Runs on the main thread for every String posted on EventBus. Only "ChatFragment" opens the
   * picker, so the "ChatActivity" string this fragment posts itself is ignored here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGetMessage(String msg) {
    if (msg.equals("ChatFragment")) {
      openImagePicker();
    }
  }

}
