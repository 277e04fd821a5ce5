/* Stand-in for the app's TUIKit MessageInfoUtil (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): builds chat rows for sending and from IM history. */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_TEXT, V2TIMManager.getMessageManager().createTextMessage(text));
        info.setExtra(text);
        return info;
    }

    public static MessageInfo buildImageMessage(Uri uri) {
        String path = uri.toString();
        MessageInfo info = outgoing(MessageInfo.MSG_TYPE_IMAGE, V2TIMManager.getMessageManager().createImageMessage(path));
        info.setDataPath(path);
        info.setExtra("[图片]");
        return info;
    }

    /**
     * A product message: json goes out as the message text, title is what the row shows. type 0
     * makes it a text row to send; MessageInfo.MSG_TYPE_SHOP_PRO a card shown here only.
     */
    public static MessageInfo buildShopProMessage(String json, String title, int type) {
        MessageInfo info = outgoing(type, V2TIMManager.getMessageManager().createTextMessage(json));
        info.setExtra(title);
        return info;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> messages, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (messages != null) {
            for (V2TIMMessage message : messages) {
                MessageInfo info = TIMMessage2MessageInfo(message);
                info.setGroup(isGroup);
                list.add(info);
            }
        }
        return list;
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        info.setId(message.getMsgID());
        info.setSelf(message.isSelf());
        info.setFromUser(message.getSender());
        info.setGroup(message.getGroupID() != null);
        info.setMsgTime(message.getTimestamp());
        info.setStatus(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? MessageInfo.MSG_STATUS_SEND_FAIL : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setDataPath(message.getImageElem().getPath());
            info.setExtra("[图片]");
        } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            String description = message.getCustomElem().getDescription();
            info.setExtra(description != null ? description : new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(message.getTextElem() == null ? "" : message.getTextElem().getText());
        }
        return info;
    }

    /** What a list shows for a message in one line. */
    public static String summary(MessageInfo info) {
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            String text = String.valueOf(info.getExtra());
            return text.startsWith("{") && text.contains("\"msg_type\"") ? "[链接]" : text;
        }
        return info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM ? "[消息]" : String.valueOf(info.getExtra());
    }

    private static MessageInfo outgoing(int type, V2TIMMessage message) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(type);
        info.setTimMessage(message);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        return info;
    }
}
