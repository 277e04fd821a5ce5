/* Stand-in for the app's TUIKit ConversationInfo (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): one row of the conversation list, with the shop fields that the app adds from its server. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationInfo {
    /** type of the platform-service row at the head of the list */
    public static final int TYPE_SERVICE = 3;

    private int type;
    private String id;
    private String conversationId;
    private String title;
    private String iconUrl;
    private boolean isGroup;
    private boolean top;
    private int unRead;
    private long lastMessageTime;
    private MessageInfo lastMessage;
    private String shop_id;
    private String shop_name;
    private String shopr_id;
    private String shopr_name;
    private String u_ustyle;

    /** 1 one-to-one, 2 group, 3 the platform-service row. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    /** Seconds since the epoch. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShopr_id() {
        return shopr_id;
    }

    public void setShopr_id(String shopr_id) {
        this.shopr_id = shopr_id;
    }

    public String getShopr_name() {
        return shopr_name;
    }

    public void setShopr_name(String shopr_name) {
        this.shopr_name = shopr_name;
    }

    public String getU_ustyle() {
        return u_ustyle;
    }

    public void setU_ustyle(String u_ustyle) {
        this.u_ustyle = u_ustyle;
    }
}
