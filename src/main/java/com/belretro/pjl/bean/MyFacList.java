/*
 * Holds one list entry as text fields with plain getters and setters: ids, a shop id and model, a
 * site name, logo, display name and description, and a sequence value. Setters store their
 * argument as given, null included.
 */
package com.belretro.pjl.bean;

public class MyFacList {

    /**
     * fl_id :
     * fl_tcd_supid :
     * fl_shop_id :
     * fl_shop_model :
     * fl_site_name :
     * fl_logo :
     * fl_show_name :
     * fl_desc :
     *
     * ufa_seq :
     */

    private String fl_id;
    private String fl_tcd_supid;
    private String fl_shop_id;
    private String fl_shop_model;
    private String fl_site_name;
    private String fl_logo;
    private String fl_show_name;
    private String fl_desc;

    /**
     * Kept as text and listed apart from the fl_ keys above. If entries are ordered by comparing
     * this string directly, the order goes by characters, so "10" sorts before "9". Parse it to a
     * number first to get numeric order.
     */
    private String ufa_seq;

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

    public String getUfa_seq() {
        return ufa_seq;
    }

    public void setUfa_seq(String ufa_seq) {
        this.ufa_seq = ufa_seq;
    }
}
