/*
 * A mutable holder of string ids, a score, text, an image string and a time, plus two reply fields
 * typed Object. Each value has a plain getter and setter with no parsing or validation, so values
 * come back exactly as they were set.
 */
package com.belretro.pjl.bean;

public class Evaluate {

    private String eva_id;
    /**
     * ord_id and eva_ord_id are separate fields, and setting one never changes the other, so code
     * that needs an order id must read the one that was filled.
     */
    private String ord_id;
    private String eva_ord_id;
    private String eva_shop_id;
    private String eva_pl_uid;
    /**
     * The score is a String, so averaging or comparing scores needs parsing first, and
     * Integer.parseInt or Double.parseDouble throws on null, empty or non-numeric text.
     */
    private String eva_score;
    private String eva_txt;
    private String eva_img;
    private String eva_atime;
    /**
     * Typed Object, so whatever the filling code supplies is stored as is, whether a string, null
     * or another object; callers must check the runtime type before casting.
     */
    private Object eva_reply;
    private Object eva_reply_atime;

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getEva_id() {
        return eva_id;
    }

    public void setEva_id(String eva_id) {
        this.eva_id = eva_id;
    }

    public String getEva_ord_id() {
        return eva_ord_id;
    }

    public void setEva_ord_id(String eva_ord_id) {
        this.eva_ord_id = eva_ord_id;
    }

    public String getEva_shop_id() {
        return eva_shop_id;
    }

    public void setEva_shop_id(String eva_shop_id) {
        this.eva_shop_id = eva_shop_id;
    }

    public String getEva_pl_uid() {
        return eva_pl_uid;
    }

    public void setEva_pl_uid(String eva_pl_uid) {
        this.eva_pl_uid = eva_pl_uid;
    }

    public String getEva_score() {
        return eva_score;
    }

    public void setEva_score(String eva_score) {
        this.eva_score = eva_score;
    }

    public String getEva_txt() {
        return eva_txt;
    }

    public void setEva_txt(String eva_txt) {
        this.eva_txt = eva_txt;
    }

    public String getEva_img() {
        return eva_img;
    }

    public void setEva_img(String eva_img) {
        this.eva_img = eva_img;
    }

    public String getEva_atime() {
        return eva_atime;
    }

    public void setEva_atime(String eva_atime) {
        this.eva_atime = eva_atime;
    }

    public Object getEva_reply() {
        return eva_reply;
    }

    public void setEva_reply(Object eva_reply) {
        this.eva_reply = eva_reply;
    }

    public Object getEva_reply_atime() {
        return eva_reply_atime;
    }

    public void setEva_reply_atime(Object eva_reply_atime) {
        this.eva_reply_atime = eva_reply_atime;
    }

}
