/*
 * Carries one order record as thirteen text fields: a sor_ group of five, a uvl_ group of seven
 * and a standalone status. Every value is a String, including amounts and times, so callers parse
 * and compare them themselves. No field is checked or derived from another; each is null until its
 * setter runs, and getters hand back exactly what was stored.
 */
package com.belretro.pjl.bean;

public class ShareOrder {

    private String sor_id;
    private String sor_pu_id;
    private String sor_title;
    private String sor_selftc_money;
    private String sor_selftc_status;
    /**
     * Declared among the uvl_ fields, though its accessors sit first in the class; the order has
     * no effect on behaviour.
     */
    private String uvl_paymoney;
    private String uvl_id;
    private String uvl_style;
    private String uvl_status;
    /**
     * The three uvl_ time fields are text with no format enforced here, so sorting or comparing
     * them depends on the format the data arrives in.
     */
    private String uvl_btime;
    private String uvl_pay_time;
    private String uvl_close_time;
    /**
     * Separate from sor_selftc_status and uvl_status; setting one leaves the others untouched.
     */
    private String status;

    public String getUvl_paymoney() {
        return uvl_paymoney;
    }

    public void setUvl_paymoney(String uvl_paymoney) {
        this.uvl_paymoney = uvl_paymoney;
    }

    public String getSor_id() {
        return sor_id;
    }

    public void setSor_id(String sor_id) {
        this.sor_id = sor_id;
    }

    public String getSor_pu_id() {
        return sor_pu_id;
    }

    public void setSor_pu_id(String sor_pu_id) {
        this.sor_pu_id = sor_pu_id;
    }

    public String getSor_title() {
        return sor_title;
    }

    public void setSor_title(String sor_title) {
        this.sor_title = sor_title;
    }

    public String getSor_selftc_money() {
        return sor_selftc_money;
    }

    public void setSor_selftc_money(String sor_selftc_money) {
        this.sor_selftc_money = sor_selftc_money;
    }

    public String getSor_selftc_status() {
        return sor_selftc_status;
    }

    public void setSor_selftc_status(String sor_selftc_status) {
        this.sor_selftc_status = sor_selftc_status;
    }

    public String getUvl_id() {
        return uvl_id;
    }

    public void setUvl_id(String uvl_id) {
        this.uvl_id = uvl_id;
    }

    public String getUvl_style() {
        return uvl_style;
    }

    public void setUvl_style(String uvl_style) {
        this.uvl_style = uvl_style;
    }

    public String getUvl_status() {
        return uvl_status;
    }

    public void setUvl_status(String uvl_status) {
        this.uvl_status = uvl_status;
    }

    public String getUvl_btime() {
        return uvl_btime;
    }

    public void setUvl_btime(String uvl_btime) {
        this.uvl_btime = uvl_btime;
    }

    public String getUvl_pay_time() {
        return uvl_pay_time;
    }

    public void setUvl_pay_time(String uvl_pay_time) {
        this.uvl_pay_time = uvl_pay_time;
    }

    public String getUvl_close_time() {
        return uvl_close_time;
    }

    public void setUvl_close_time(String uvl_close_time) {
        this.uvl_close_time = uvl_close_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
