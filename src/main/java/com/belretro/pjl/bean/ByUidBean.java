/*
 * Holds the two Strings zsl_id and zsl_showname, each read and written through its own getter and
 * setter; both stay null until set and nothing validates them.
 */
package com.belretro.pjl.bean;

public class ByUidBean {

    private String zsl_id;

    private String zsl_showname;

    public String getZsl_id() {
        return zsl_id;
    }

    public void setZsl_id(String zsl_id) {
        this.zsl_id = zsl_id;
    }

    public String getZsl_showname() {
        return zsl_showname;
    }

    public void setZsl_showname(String zsl_showname) {
        this.zsl_showname = zsl_showname;
    }
}
