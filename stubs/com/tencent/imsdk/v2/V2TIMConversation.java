/* Stand-in for the Tencent IM SDK's V2TIMConversation (com.tencent.imsdk:imsdk): one chat of the logged-in user with its messages. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String peer;
    int unreadCount;
    // oldest first
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String peer) {
        this.type = type;
        this.peer = peer;
        this.conversationID = (type == V2TIM_GROUP ? "group_" : "c2c_") + peer;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? peer : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? peer : null;
    }

    /** The peer's nickname or the group's name, else the id. */
    public String getShowName() {
        // Unlike the Tencent IM SDK, which shows a one-to-one peer's friend remark before the
        // nickname, this stub reads no remark: the nickname, else the user id.
        String name;
        if (type == V2TIM_GROUP) {
            V2TIMGroupInfo group = V2TIMManager.groups.get(peer);
            name = group == null ? null : group.getGroupName();
        } else {
            name = V2TIMManager.user(peer).getNickName();
        }
        return name == null || name.isEmpty() ? peer : name;
    }

    public String getFaceUrl() {
        if (type == V2TIM_GROUP) {
            V2TIMGroupInfo group = V2TIMManager.groups.get(peer);
            return group == null ? null : group.getFaceUrl();
        }
        return V2TIMManager.user(peer).getFaceUrl();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
