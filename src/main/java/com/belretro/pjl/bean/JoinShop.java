/*
 * Holds six String values about a shop entry, each reached through a plain getter and setter.
 * Every value stays null until set.
 */
package com.belretro.pjl.bean;

public class JoinShop {

    private String zsl_id;
    private String zsl_pu_id;
    private String zsl_showname;
    private String zsl_logo;
    private String zsl_short_des;
    private String zsl_zhuying;

    /**
     * The accessors for zsl_zhuying come first although the field is declared last. Member order
     * has no effect on behaviour.
     */
    public String getZsl_zhuying() {
        return zsl_zhuying;
    }

    public void setZsl_zhuying(String zsl_zhuying) {
        this.zsl_zhuying = zsl_zhuying;
    }

    public String getZsl_id() {
        return zsl_id;
    }

    public void setZsl_id(String zsl_id) {
        this.zsl_id = zsl_id;
    }

    public String getZsl_pu_id() {
        return zsl_pu_id;
    }

    public void setZsl_pu_id(String zsl_pu_id) {
        this.zsl_pu_id = zsl_pu_id;
    }

    public String getZsl_showname() {
        return zsl_showname;
    }

    public void setZsl_showname(String zsl_showname) {
        this.zsl_showname = zsl_showname;
    }

    public String getZsl_logo() {
        return zsl_logo;
    }

    public void setZsl_logo(String zsl_logo) {
        this.zsl_logo = zsl_logo;
    }

    public String getZsl_short_des() {
        return zsl_short_des;
    }

    public void setZsl_short_des(String zsl_short_des) {
        this.zsl_short_des = zsl_short_des;
    }
}
