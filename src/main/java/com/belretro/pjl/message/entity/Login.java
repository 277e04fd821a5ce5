/*
 * Holds the fields of a login result: a user id string, a token, two int flags for anonymous and
 * new-user state, and a shop id; each field has a plain getter and setter with no checks.
 */
package com.belretro.pjl.message.entity;

public class Login {
    private String myuid;
    private String token;
    private int isAnonymous;
    private int isNewUser;
    /**
     * Typed Object, so callers must check or cast whatever value was set before using it.
     */
    private Object shopId;

    public String getMyuid() {
        return myuid;
    }

    public void setMyuid(String myuid) {
        this.myuid = myuid;
    }

    public Object getShopId() {
        return shopId;
    }

    public void setShopId(Object shopId) {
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

}
