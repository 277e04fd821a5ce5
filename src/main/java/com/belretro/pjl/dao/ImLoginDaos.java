/*
 * Holds the fields of one login result as a plain bean: three string ids, a token and two int
 * markers, each behind a getter and setter with no checks. It has no @Entity annotation, and
 * MyObjectBox does not register it.
 */
package com.belretro.pjl.dao;

public class ImLoginDaos {
    /**
     * This is the only field with no accessor, so callers read and write it directly.
     */
    public long id;
    private String myuid;
    private String shopId;
    private int isNewUser, isAnonymous;
    private String token, userId;

    public String getMyuid() {
        return myuid;
    }

    public void setMyuid(String myuid) {
        this.myuid = myuid;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
