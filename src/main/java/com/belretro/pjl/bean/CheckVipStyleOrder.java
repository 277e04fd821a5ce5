/*
 * Holds one VIP order record as a plain data bean. Every field is a String with a getter and
 * setter. No field is parsed, checked or derived from another, and no call order is required, so
 * any field a caller never sets stays null.
 */
package com.belretro.pjl.bean;

/**
 * VIP订单
 */
public class CheckVipStyleOrder {

    private String pu_uid;
    private String uvl_id;
    /**
     * The payment amount is kept as text, so callers must parse it before any arithmetic, and
     * parsing fails on a null or non-numeric value.
     */
    private String uvl_paymoney;
    private String uvl_por_id;
    /**
     * The uvl_now etime and btime values stay raw strings, so ordering them as text matches time
     * order only if every value shares one fixed-width format.
     */
    private String uvl_now_etime;
    private String uvl_now_vip_id;
    private String uvl_now_btime;
    /**
     * The vip_ fields form a second group beside the uvl_ fields; nothing here ties vip_id to
     * uvl_now_vip_id, so the two can differ.
     */
    private String vip_id;
    private String vip_code;
    private String vip_name;
    /**
     * The four count fields are text as well, so "10" sorts before "9" unless the values are
     * converted to numbers first.
     */
    private String vip_vin_count;
    private String vip_number_count;
    private String vip_etk_count;
    private String vip_cyj_count;
    /**
     * vip_price and vip_now_price are separate strings; no code here computes one from the other
     * or compares them.
     */
    private String vip_price;
    private String vip_now_price;
    private String vin_time;
    private String vin_time_name;
    /**
     * uvl_status is declared last, but its accessors sit right after uvl_id; its value is free
     * text, and no fixed set of values is checked here.
     */
    private String uvl_status;

    public String getPu_uid() {
        return pu_uid;
    }

    public void setPu_uid(String pu_uid) {
        this.pu_uid = pu_uid;
    }

    public String getUvl_id() {
        return uvl_id;
    }

    public void setUvl_id(String uvl_id) {
        this.uvl_id = uvl_id;
    }
    public String getUvl_status() {
        return uvl_status;
    }

    public void setUvl_status(String uvl_status) {
        this.uvl_status = uvl_status;
    }
    public String getUvl_paymoney() {
        return uvl_paymoney;
    }

    public void setUvl_paymoney(String uvl_paymoney) {
        this.uvl_paymoney = uvl_paymoney;
    }

    public String getUvl_por_id() {
        return uvl_por_id;
    }

    public void setUvl_por_id(String uvl_por_id) {
        this.uvl_por_id = uvl_por_id;
    }

    public String getUvl_now_vip_id() {
        return uvl_now_vip_id;
    }

    public void setUvl_now_vip_id(String uvl_now_vip_id) {
        this.uvl_now_vip_id = uvl_now_vip_id;
    }

    public String getUvl_now_btime() {
        return uvl_now_btime;
    }

    public void setUvl_now_btime(String uvl_now_btime) {
        this.uvl_now_btime = uvl_now_btime;
    }

    public String getUvl_now_etime() {
        return uvl_now_etime;
    }

    public void setUvl_now_etime(String uvl_now_etime) {
        this.uvl_now_etime = uvl_now_etime;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getVip_code() {
        return vip_code;
    }

    public void setVip_code(String vip_code) {
        this.vip_code = vip_code;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getVip_vin_count() {
        return vip_vin_count;
    }

    public void setVip_vin_count(String vip_vin_count) {
        this.vip_vin_count = vip_vin_count;
    }

    public String getVip_number_count() {
        return vip_number_count;
    }

    public void setVip_number_count(String vip_number_count) {
        this.vip_number_count = vip_number_count;
    }

    public String getVip_etk_count() {
        return vip_etk_count;
    }

    public void setVip_etk_count(String vip_etk_count) {
        this.vip_etk_count = vip_etk_count;
    }

    public String getVip_cyj_count() {
        return vip_cyj_count;
    }

    public void setVip_cyj_count(String vip_cyj_count) {
        this.vip_cyj_count = vip_cyj_count;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getVip_now_price() {
        return vip_now_price;
    }

    public void setVip_now_price(String vip_now_price) {
        this.vip_now_price = vip_now_price;
    }

    public String getVin_time() {
        return vin_time;
    }

    public void setVin_time(String vin_time) {
        this.vin_time = vin_time;
    }

    public String getVin_time_name() {
        return vin_time_name;
    }

    public void setVin_time_name(String vin_time_name) {
        this.vin_time_name = vin_time_name;
    }
}
