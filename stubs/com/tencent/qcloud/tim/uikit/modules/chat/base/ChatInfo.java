/* Stand-in for the app's TUIKit ChatInfo (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): who a chat is with, plus the shop and customer-service fields the app adds. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String chatName;
    private int kefuCount;
    private int shopCount;
    private String shop_id;
    private String shopr_id;
    private String u_ustyle;

    /** V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2). */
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

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getKefuCount() {
        return kefuCount;
    }

    public void setKefuCount(int kefuCount) {
        this.kefuCount = kefuCount;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShopr_id() {
        return shopr_id;
    }

    public void setShopr_id(String shopr_id) {
        this.shopr_id = shopr_id;
    }

    public String getU_ustyle() {
        return u_ustyle;
    }

    public void setU_ustyle(String u_ustyle) {
        this.u_ustyle = u_ustyle;
    }
}
