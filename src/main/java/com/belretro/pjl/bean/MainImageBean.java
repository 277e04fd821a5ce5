/*
 * Holds six String values for one entry, including a show flag and a sequence, with plain
 * accessors and no logic.
 */
package com.belretro.pjl.bean;

public class MainImageBean {

    private String fl_id;
    /**
     * fl_isshow is text, not a boolean. Callers must compare it against whatever string values the
     * source uses, and null is possible.
     */
    private String fl_isshow;
    /**
     * fl_seq is text, so sorting on it directly puts "10" before "9". Parse it to a number before
     * using it for ordering.
     */
    private String fl_seq;
    private String fl_show_name;
    private String fl_site_logo;
    private String fl_site_name;

    public String getFl_id() {
        return fl_id;
    }

    public void setFl_id(String fl_id) {
        this.fl_id = fl_id;
    }

    public String getFl_isshow() {
        return fl_isshow;
    }

    public void setFl_isshow(String fl_isshow) {
        this.fl_isshow = fl_isshow;
    }

    public String getFl_seq() {
        return fl_seq;
    }

    public void setFl_seq(String fl_seq) {
        this.fl_seq = fl_seq;
    }

    public String getFl_show_name() {
        return fl_show_name;
    }

    public void setFl_show_name(String fl_show_name) {
        this.fl_show_name = fl_show_name;
    }

    public String getFl_site_logo() {
        return fl_site_logo;
    }

    public void setFl_site_logo(String fl_site_logo) {
        this.fl_site_logo = fl_site_logo;
    }

    public String getFl_site_name() {
        return fl_site_name;
    }

    public void setFl_site_name(String fl_site_name) {
        this.fl_site_name = fl_site_name;
    }
}
