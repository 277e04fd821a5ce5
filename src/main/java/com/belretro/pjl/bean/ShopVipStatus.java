/*
 * Holds a shop's status record as Strings, apart from shop_checkby, an Object whose type this
 * class leaves open. No method here parses or compares anything, so whether a status has ended is
 * left to callers reading end_date, end_time and shop_status.
 */
package com.belretro.pjl.bean;

/**
 * 铺子VIP认证过期的实体类
 */
public class ShopVipStatus {

    private String shop_apply_time;
    private String shop_dwi_invcode;
    private Object shop_checkby;
    private String shop_name;
    private String shop_enter_time;
    /**
     * The end moment is split into separate date and time strings; an expiry check has to combine
     * and parse both, and cope with either being null.
     */
    private String end_date;
    private String end_time;
    /**
     * shop_status and type are free strings; this class fixes no set of allowed values for them.
     */
    private String shop_status;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getShop_dwi_invcode() {
        return shop_dwi_invcode;
    }

    public void setShop_dwi_invcode(String shop_dwi_invcode) {
        this.shop_dwi_invcode = shop_dwi_invcode;
    }

    public Object getShop_checkby() {
        return shop_checkby;
    }

    public void setShop_checkby(Object shop_checkby) {
        this.shop_checkby = shop_checkby;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_enter_time() {
        return shop_enter_time;
    }

    public void setShop_enter_time(String shop_enter_time) {
        this.shop_enter_time = shop_enter_time;
    }

    public String getShop_apply_time() {
        return shop_apply_time;
    }

    public void setShop_apply_time(String shop_apply_time) {
        this.shop_apply_time = shop_apply_time;
    }
}
