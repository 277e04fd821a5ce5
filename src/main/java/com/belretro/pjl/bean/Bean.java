package com.belretro.pjl.bean;

/**
 * The envelope of every API answer: status tells success, code names the reason of a failure
 * ("noLogin", "apitoken", ...), msg is its text, encry is 1 when data arrives encrypted, and data
 * holds the payload.
 */
public class Bean<T> {

    private boolean status;
    private String code;
    private String msg;
    private int encry;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getEncry() {
        return encry;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
