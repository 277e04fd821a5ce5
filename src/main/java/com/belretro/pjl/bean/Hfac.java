/*
 * Holds eleven String values as a mutable record. Each value is read and written through its own
 * getter and setter, with no validation, defaults or derived values. Callers fill it field by
 * field and read it back the same way.
 */
package com.belretro.pjl.bean;

/**
 * Each field starts as null and stays null until its setter runs. Readers must handle null for any
 * value that was not supplied.
 */
public class Hfac {


    private String fs_engine;
    private String fl_id;
    private String fl_tcd_supid;
    private String fl_site_name;
    private String fl_logo;
    private String fl_show_name;
    private String fl_desc;
    private String fl_shop_id;
    private String fl_shop_model;
    /**
     * ufa_seq and usb_seq are kept as text like the other fields. Compared as strings, "10" sorts
     * before "9", so parse them before any numeric ordering or arithmetic.
     */
    private String ufa_seq;
    private String usb_seq;

    public String getFs_engine() {
        return fs_engine;
    }

    public void setFs_engine(String fs_engine) {
        this.fs_engine = fs_engine;
    }


    public String getFl_id() {
        return fl_id;
    }

    public void setFl_id(String fl_id) {
        this.fl_id = fl_id;
    }

    public String getFl_tcd_supid() {
        return fl_tcd_supid;
    }

    public void setFl_tcd_supid(String fl_tcd_supid) {
        this.fl_tcd_supid = fl_tcd_supid;
    }

    public String getFl_site_name() {
        return fl_site_name;
    }

    public void setFl_site_name(String fl_site_name) {
        this.fl_site_name = fl_site_name;
    }

    public String getFl_logo() {
        return fl_logo;
    }

    public void setFl_logo(String fl_logo) {
        this.fl_logo = fl_logo;
    }

    public String getFl_show_name() {
        return fl_show_name;
    }

    public void setFl_show_name(String fl_show_name) {
        this.fl_show_name = fl_show_name;
    }

    public String getFl_desc() {
        return fl_desc;
    }

    public void setFl_desc(String fl_desc) {
        this.fl_desc = fl_desc;
    }

    public String getFl_shop_id() {
        return fl_shop_id;
    }

    public void setFl_shop_id(String fl_shop_id) {
        this.fl_shop_id = fl_shop_id;
    }

    public String getFl_shop_model() {
        return fl_shop_model;
    }

    public void setFl_shop_model(String fl_shop_model) {
        this.fl_shop_model = fl_shop_model;
    }

    public String getUfa_seq() {
        return ufa_seq;
    }

    public void setUfa_seq(String ufa_seq) {
        this.ufa_seq = ufa_seq;
    }

    public String getUsb_seq() {
        return usb_seq;
    }

    public void setUsb_seq(String usb_seq) {
        this.usb_seq = usb_seq;
    }
}
