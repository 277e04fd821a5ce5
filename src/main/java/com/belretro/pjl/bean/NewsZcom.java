/*
 * Holds one column entry as six String fields with paired getters and setters and no other
 * behaviour; each field is null until set, and zc_atime is kept as text rather than a parsed time.
 */
package com.belretro.pjl.bean;

/**
 * 专栏列表
 */
public class NewsZcom {
    /**
     * zc_info : 介绍
     * zc_atime : 关注时间
     * za_short_name : 专栏简称
     * za_logo : 专栏logo
     */

    private String zc_id;
    /**
     * za_com_name has no entry in the key list above; it is a String and stays null until
     * setZa_com_name runs.
     */
    private String za_com_name;
    private String za_short_name;
    private String za_logo;
    private String zc_info;
    private String zc_atime;

    /**
     * The id is returned as stored text, so two ids match only by String equality.
     */
    public String getZc_id() {
        return zc_id;
    }

    public void setZc_id(String zc_id) {
        this.zc_id = zc_id;
    }

    public String getZa_com_name() {
        return za_com_name;
    }

    public void setZa_com_name(String za_com_name) {
        this.za_com_name = za_com_name;
    }

    public String getZa_short_name() {
        return za_short_name;
    }

    public void setZa_short_name(String za_short_name) {
        this.za_short_name = za_short_name;
    }

    public String getZa_logo() {
        return za_logo;
    }

    public void setZa_logo(String za_logo) {
        this.za_logo = za_logo;
    }

    public String getZc_info() {
        return zc_info;
    }

    public void setZc_info(String zc_info) {
        this.zc_info = zc_info;
    }

    public String getZc_atime() {
        return zc_atime;
    }

    public void setZc_atime(String zc_atime) {
        this.zc_atime = zc_atime;
    }
}
