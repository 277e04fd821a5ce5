/*
 * Carries an int iscancel, 0 until set, and a String msg, with plain accessors; nothing ties the
 * message to the flag.
 */
package com.belretro.pjl.bean;

public class CancelAccount {

    private int iscancel;
    private String msg;

    public int getIscancel() {
        return iscancel;
    }

    public void setIscancel(int iscancel) {
        this.iscancel = iscancel;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
