/*
 * Holds three string fields with getters and setters. isfollow is text, not a boolean, so the
 * caller decides what counts as following by comparing its value.
 */
package com.belretro.pjl.bean;

public class CheckMyFacColl {
    private String uid;
    private String coll;
    private String isfollow;

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getColl() {
        return coll;
    }

    public void setColl(String coll) {
        this.coll = coll;
    }
}
