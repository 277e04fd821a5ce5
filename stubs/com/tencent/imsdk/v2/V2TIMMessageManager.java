/* Stand-in for the Tencent IM SDK's V2TIMMessageManager (com.tencent.imsdk:imsdk): builds messages and hands them to the in-memory IM cloud, which files them in the conversations of sender and receivers. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.textElem = new V2TIMTextElem();
        message.textElem.setText(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem();
        message.customElem.setData(data);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        message.imageElem = new V2TIMImageElem();
        message.imageElem.setPath(imagePath);
        return message;
    }

    /**
     * Sends to receiver (one-to-one) or to groupID. The message lands in the sender's conversation
     * and, unread, in each receiver's. Errors use the IM cloud's codes: 6014 not logged in, 10015
     * no such group, 10007 not a member, 20007 blacklisted by the receiver.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // This stub ignores priority, onlineUserOnly and offlinePushInfo and never calls
        // callback.onProgress, while the SDK uses them for delivery and offline push and reports
        // upload progress for media messages.
        String me = V2TIMManager.getInstance().getLoginUser();
        int code = 0;
        String desc = null;
        if (me == null) {
            code = V2TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (groupID != null && !V2TIMManager.groups.containsKey(groupID)) {
            code = 10015;
            desc = "group not found";
        } else if (groupID != null && !V2TIMManager.members(groupID).contains(me)) {
            code = 10007;
            desc = "not a group member";
        } else if (groupID == null && (receiver == null || receiver.isEmpty())) {
            code = 6017;
            desc = "no receiver";
        } else if (groupID == null && V2TIMManager.blackList(receiver).contains(me)) {
            code = 20007;
            desc = "blacklisted by the receiver";
        }
        if (code != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            callback.onError(code, desc);
            return null;
        }
        V2TIMUserFullInfo self = V2TIMManager.user(me);
        message.msgID = UUID.randomUUID().toString();
        message.sender = me;
        message.nickName = self.getNickName();
        message.faceUrl = self.getFaceUrl();
        message.userID = groupID == null ? receiver : null;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (groupID != null) {
            for (String member : V2TIMManager.members(groupID)) {
                file(member, V2TIMConversation.V2TIM_GROUP, groupID, message, !member.equals(me));
            }
        } else {
            file(me, V2TIMConversation.V2TIM_C2C, receiver, message, false);
            if (!receiver.equals(me)) {
                file(receiver, V2TIMConversation.V2TIM_C2C, me, message, true);
            }
        }
        callback.onSuccess(message);
        return message.msgID;
    }

    /** Newest message first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    private void history(int type, String peer, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        V2TIMConversation conversation = V2TIMManager.conversation(V2TIMManager.getInstance().getLoginUser(), type, peer, false);
        List<V2TIMMessage> list = new ArrayList<>();
        if (conversation != null) {
            int end = lastMsg == null ? conversation.messages.size() : conversation.messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && list.size() < count; i--) {
                list.add(conversation.messages.get(i));
            }
        }
        callback.onSuccess(list);
    }

    private void markRead(int type, String peer, V2TIMCallback callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        V2TIMConversation conversation = V2TIMManager.conversation(V2TIMManager.getInstance().getLoginUser(), type, peer, false);
        if (conversation != null) {
            conversation.unreadCount = 0;
        }
        callback.onSuccess();
    }

    private static void file(String owner, int type, String peer, V2TIMMessage message, boolean unread) {
        V2TIMConversation conversation = V2TIMManager.conversation(owner, type, peer, true);
        conversation.messages.add(message);
        if (unread) {
            conversation.unreadCount++;
        }
    }
}
