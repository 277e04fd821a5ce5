/*
 * Holds one follow record in three groups of text fields: a usf_ type and sequence with a follow
 * status; fl_ ids, shop id, names and logo; and an ssu_ id, name and logo. A drawable id, a title
 * and a boolean sit beside these groups, and nothing in the code links them to the other fields.
 * Every field has a plain getter and setter with no checks.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that id and stops earlier serialized instances from reading back. All
 * fields are String, int or boolean, so serialization needs no extra handling.
 */
public class MyFollowList implements Serializable{

    /**
     *
     * usf_type :
     * usf_seq :
     * isfollow :
     */
    private int add_drawable;
    private String add_title;
    private String usf_type;
    private String usf_seq;
    /**
     * Held as a String rather than a boolean, so any test of it is a string comparison, and it is
     * null when never set.
     */
    private String isfollow;
    /**
     * fl_id :
     * fl_tcd_supid :
     * shop_id :
     * fl_site_name :
     * fl_show_name :
     * fl_logo :
     */
    private String fl_id;
    private String fl_tcd_supid;
    private String shop_id;
    private String fl_site_name;
    private String fl_show_name;
    private String fl_logo;

    private String ssu_id;
    private String ssu_name;
    private String ssu_logo;

    /**
     * Defaults to false and is independent of isfollow.
     */
    private boolean add_fl;

    public boolean isAdd_fl() {
        return add_fl;
    }

    public void setAdd_fl(boolean add_fl) {
        this.add_fl = add_fl;
    }

    public int getAdd_drawable() {
        return add_drawable;
    }

    public void setAdd_drawable(int add_drawable) {
        this.add_drawable = add_drawable;
    }

    public String getAdd_title() {
        return add_title;
    }

    public void setAdd_title(String add_title) {
        this.add_title = add_title;
    }

    public String getUsf_type() {
        return usf_type;
    }

    public void setUsf_type(String usf_type) {
        this.usf_type = usf_type;
    }

    public String getUsf_seq() {
        return usf_seq;
    }

    public void setUsf_seq(String usf_seq) {
        this.usf_seq = usf_seq;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getFl_site_name() {
        return fl_site_name;
    }

    public void setFl_site_name(String fl_site_name) {
        this.fl_site_name = fl_site_name;
    }

    public String getFl_show_name() {
        return fl_show_name;
    }

    public void setFl_show_name(String fl_show_name) {
        this.fl_show_name = fl_show_name;
    }

    public String getFl_logo() {
        return fl_logo;
    }

    public void setFl_logo(String fl_logo) {
        this.fl_logo = fl_logo;
    }

    public String getSsu_id() {
        return ssu_id;
    }

    public void setSsu_id(String ssu_id) {
        this.ssu_id = ssu_id;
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
}
