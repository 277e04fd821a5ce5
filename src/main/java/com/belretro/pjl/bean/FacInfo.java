/*
 * A mutable holder of eight string fields: fs_engine, fl_tcd_supid, fl_site_name, fl_logo,
 * fl_show_name, fl_shop_id, fl_shop_model and fl_desc. Fields are declared between the accessors
 * rather than at the top, which has no effect on behaviour. Every getter returns null until its
 * setter has run.
 */
package com.belretro.pjl.bean;

public class FacInfo {
    /**
     * Uses a different prefix from the other fields but is handled the same way; its getter and
     * setter sit at the end of the class.
     */
    private String fs_engine;

    private String fl_tcd_supid;
    public String getFl_tcd_supid() {
        return fl_tcd_supid;
    }

    public void setFl_tcd_supid(String fl_tcd_supid) {
        this.fl_tcd_supid = fl_tcd_supid;
    }

    private String fl_site_name;

    public String getFl_site_name() {
        return fl_site_name;
    }

    public void setFl_site_name(String fl_site_name) {
        this.fl_site_name = fl_site_name;
    }

    private String fl_logo;
    private String fl_show_name;
    private String fl_shop_id;
    private String fl_shop_model;
    private String fl_desc;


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

    public String getFl_desc() {
        return fl_desc;
    }

    public void setFl_desc(String fl_desc) {
        this.fl_desc = fl_desc;
    }

    public String getFs_engine() {
        return fs_engine;
    }

    public void setFs_engine(String fs_engine) {
        this.fs_engine = fs_engine;
    }
}
