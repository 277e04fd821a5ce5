/*
 * Holds three int values and two text values with plain accessors and no logic.
 */
package com.belretro.pjl.bean;

public class ShareTime {

    /**
     * Int fields read 0 when never set, so a zero cannot be told apart from a missing value.
     */
    private int pass;
    private int hastime;
    private int expire;
    private String nopass;
    private String notice;

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getHastime() {
        return hastime;
    }

    public void setHastime(int hastime) {
        this.hastime = hastime;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getNopass() {
        return nopass;
    }

    public void setNopass(String nopass) {
        this.nopass = nopass;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
