/*
 * Holds one login record for ObjectBox: a public long id plus four private String fields and two
 * private int fields, each reached through a plain getter and setter. ImLoginCursor reads the
 * private fields through those getters when it writes, and puts the stored id back into the public
 * id field.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;

@Entity
public class ImLogin {
    public long id;

    private String myuid;

    private String shopId;

    /**
     * isNewUser and isAnonymous are plain ints; nothing here limits them to 0 or 1.
     */
    private int isNewUser;

    private int isAnonymous;

    private String token;

    private String userId;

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
