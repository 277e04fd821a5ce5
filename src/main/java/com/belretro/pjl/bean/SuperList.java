/*
 * Holds one item of mixed field types (Strings, ints, one Object and one boolean), each with a
 * plain getter and setter and no checks. Unset String and Object fields read as null, unset ints
 * read as 0, and moreBrand reads as false. These defaults look the same as a stored 0 or false.
 */
package com.belretro.pjl.bean;

public class SuperList {
    private String ssu_id;
    private int ssu_fac_id;
    private String shop_id;
    private String ssu_name;
    private String ssu_logo;
    private String ssu_info;
    private String ssu_initial;
    /**
     * ssu_model is declared as Object, so any value can be stored in it. A reader must test its
     * runtime type before casting, since a wrong cast throws ClassCastException.
     */
    private Object ssu_model;
    /**
     * iscoll, usb_seq and hasitem are ints, so any integer is accepted, not just 0 and 1.
     */
    private int iscoll;
    private int usb_seq;
    private int hasitem;
    private boolean moreBrand;

    /**
     * This boolean getter uses the is prefix, so JavaBeans introspection exposes it as property
     * moreBrand, unlike the underscore-named properties beside it.
     */
    public boolean isMoreBrand() {
        return moreBrand;
    }

    public void setMoreBrand(boolean moreBrand) {
        this.moreBrand = moreBrand;
    }

    public String getSsu_id() {
        return ssu_id;
    }

    public void setSsu_id(String ssu_id) {
        this.ssu_id = ssu_id;
    }

    public int getSsu_fac_id() {
        return ssu_fac_id;
    }

    /**
     * Accepts any int with no range check. Leaving it unset gives 0.
     */
    public void setSsu_fac_id(int ssu_fac_id) {
        this.ssu_fac_id = ssu_fac_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSsu_name() {
        return ssu_name;
    }

    public void setSsu_name(String ssu_name) {
        this.ssu_name = ssu_name;
    }

    public String getSsu_logo() {
        return ssu_logo;
    }

    public void setSsu_logo(String ssu_logo) {
        this.ssu_logo = ssu_logo;
    }

    public String getSsu_info() {
        return ssu_info;
    }

    public void setSsu_info(String ssu_info) {
        this.ssu_info = ssu_info;
    }

    public String getSsu_initial() {
        return ssu_initial;
    }

    public void setSsu_initial(String ssu_initial) {
        this.ssu_initial = ssu_initial;
    }

    public Object getSsu_model() {
        return ssu_model;
    }

    public void setSsu_model(Object ssu_model) {
        this.ssu_model = ssu_model;
    }

    public int getIscoll() {
        return iscoll;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
    }

    public int getUsb_seq() {
        return usb_seq;
    }

    public void setUsb_seq(int usb_seq) {
        this.usb_seq = usb_seq;
    }

    public int getHasitem() {
        return hasitem;
    }

    public void setHasitem(int hasitem) {
        this.hasitem = hasitem;
    }
}
