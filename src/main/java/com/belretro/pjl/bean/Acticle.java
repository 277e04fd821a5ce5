/*
 * Mutable holder for one article's six fields, all strings, read and written only through plain
 * getters and setters; each field stays null until set.
 */
package com.belretro.pjl.bean;

public class Acticle {
    /**
     * No field is validated or converted; each setter stores exactly what it is given, including
     * null or empty strings.
     */
    private String art_id;
    private String art_status;
    private String art_title;
    private String art_short_des;
    private String art_txt;
    private String art_atime;

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    public String getArt_status() {
        return art_status;
    }

    public void setArt_status(String art_status) {
        this.art_status = art_status;
    }

    public String getArt_title() {
        return art_title;
    }

    public void setArt_title(String art_title) {
        this.art_title = art_title;
    }

    public String getArt_short_des() {
        return art_short_des;
    }

    public void setArt_short_des(String art_short_des) {
        this.art_short_des = art_short_des;
    }

    public String getArt_txt() {
        return art_txt;
    }

    public void setArt_txt(String art_txt) {
        this.art_txt = art_txt;
    }

    public String getArt_atime() {
        return art_atime;
    }

    public void setArt_atime(String art_atime) {
        this.art_atime = art_atime;
    }
}
