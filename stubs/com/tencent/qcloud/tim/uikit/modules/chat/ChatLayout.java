/* Stand-in for the app's TUIKit ChatLayout (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): a chat screen's body (title bar, the app's change-service bar, message list and input) that loads the history from the IM SDK and sends through it. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

/**
 * Nothing in this stub adds incoming messages to the list once the history is loaded, whereas
 * TUIKit's chat shows new messages as they arrive.
 */
public class ChatLayout extends LinearLayout {
    private static final int HISTORY_COUNT = 20;
    private TitleBarLayout titleBar;
    private LinearLayout changeService;
    private TextView otherCustomer;
    private TextView otherShop;
    private TextView sendPhone;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the parts once. */
    public void initDefault() {
        if (titleBar != null) {
            return;
        }
        Context context = getContext();
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        changeService = new LinearLayout(context);
        changeService.setGravity(Gravity.CENTER_VERTICAL);
        otherCustomer = chip(context, "换个客服");
        otherShop = chip(context, "换个商家");
        sendPhone = chip(context, "发送手机号");
        addView(changeService, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        messageLayout.setId(R.id.chat_message_layout);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Shows the chat with info's peer and loads its latest messages. */
    public void setChatInfo(ChatInfo info) {
        this.chatInfo = info;
        titleBar.setTitle(TextUtils.isEmpty(info.getChatName()) ? info.getId() : info.getChatName(), TitleBarLayout.POSITION.MIDDLE);
        titleBar.getRightIcon().setVisibility(isGroup() ? GONE : VISIBLE);
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e("ChatLayout", "loadChatMessages failed, code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                List<MessageInfo> list = MessageInfoUtil.TIMMessages2MessageInfos(v2TIMMessages, isGroup());
                Collections.reverse(list);
                messageLayout.setMessages(list);
                scrollToEnd();
            }
        };
        // This stub fetches the latest HISTORY_COUNT messages once and never fetches more, whereas
        // TUIKit's chat loads older pages as the list is scrolled up.
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(info.getId(), HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), HISTORY_COUNT, null, callback);
        }
        markRead();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Sends msg to this chat's peer; retry sends a row already in the list again. */
    public void sendMessage(final MessageInfo msg, boolean retry) {
        if (msg == null || chatInfo == null) {
            return;
        }
        msg.setGroup(isGroup());
        msg.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry) {
            messageLayout.addMessage(msg);
        }
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIKitLog.e("ChatLayout", "sendMessage fail:" + code + "=" + desc);
                        msg.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        messageLayout.updateMessage(msg);
                        ToastUtil.toastShortMessage("发送失败 " + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        msg.setId(v2TIMMessage.getMsgID());
                        msg.setMsgTime(v2TIMMessage.getTimestamp());
                        msg.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        messageLayout.updateMessage(msg);
                        ConversationManagerKit.getInstance().refreshUnread();
                    }
                });
        scrollToEnd();
    }

    /** Shows msg in the list without sending it. */
    public void addMessageInfo(MessageInfo msg) {
        msg.setGroup(isGroup());
        messageLayout.addMessage(msg);
        scrollToEnd();
    }

    /** Leaving the chat marks what it showed as read. */
    public void exitChat() {
        if (chatInfo != null) {
            markRead();
        }
    }

    public void scrollToEnd() {
        messageLayout.scrollToEnd();
    }

    public void setIsShop(boolean isShop) {
        messageLayout.setShop(isShop);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public LinearLayout getChangeService() {
        return changeService;
    }

    public TextView getOtherCustomer() {
        return otherCustomer;
    }

    public TextView getOtherShop() {
        return otherShop;
    }

    public TextView getSendPhone() {
        return sendPhone;
    }

    private boolean isGroup() {
        return chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void markRead() {
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().refreshUnread();
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), callback);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), callback);
        }
    }

    private TextView chip(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(ContextCompat.getColor(context, R.color.red));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(pad * 2, pad, pad, pad);
        view.setVisibility(View.GONE);
        changeService.addView(view);
        return view;
    }
}
