/*
 * Holds ten String values under user (u_) and shop (shop_) names, each read and written through
 * its own getter and setter pair. Nothing is checked or derived: every field starts null and a
 * setter simply overwrites it, so callers see null for anything never set. Unlike several sibling
 * beans it does not implement Serializable, so an instance cannot be written with Java object
 * serialization.
 */
package com.belretro.pjl.bean;

public class MineUser {
    private String city;
    private String u_logo;
    private String shop_tel;//电话
    private String shop_logo;//logo
    private String shop_addr;//地址
    private String u_nickname;
    private String u_mobile;
    private String u_real_name;
    /**
     * Held as one String like every other field; nothing here splits or parses it.
     */
    private String shop_pct_ids;//街道
    /**
     * Stored as free text; no set of allowed values is enforced here.
     */
    private String shop_style;

    public String getShop_tel() {
        return shop_tel;
    }

    public void setShop_tel(String shop_tel) {
        this.shop_tel = shop_tel;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getShop_pct_ids() {
        return shop_pct_ids;
    }

    public void setShop_pct_ids(String shop_pct_ids) {
        this.shop_pct_ids = shop_pct_ids;
    }

    public String getShop_addr() {
        return shop_addr;
    }

    public void setShop_addr(String shop_addr) {
        this.shop_addr = shop_addr;
    }

    public String getU_logo() {
        return u_logo;
    }

    public void setU_logo(String u_logo) {
        this.u_logo = u_logo;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_real_name() {
        return u_real_name;
    }

    public void setU_real_name(String u_real_name) {
        this.u_real_name = u_real_name;
    }

    public String getShop_style() {
        return shop_style;
    }

    public void setShop_style(String shop_style) {
        this.shop_style = shop_style;
    }
}
