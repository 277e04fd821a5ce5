/*
 * Holds six int counters and ids for a user state record. Each is read and assigned directly by a
 * getter and setter. All of them start at 0, so an unset count reads as zero.
 */
package com.belretro.pjl.bean;

public class UserState {
    private int msgCount;
    /**
     * cartCount and cartCountB2c are independent fields that nothing here adds together, so any
     * total must be worked out by the caller.
     */
    private int cartCount;
    private int offerCount;
    private int shopId;
    private int cartCountB2c;
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getCartCountB2c() {
        return cartCountB2c;
    }

    public void setCartCountB2c(int cartCountB2c) {
        this.cartCountB2c = cartCountB2c;
    }
}
