/*
 * Holds one view-count row whose devcode, pv and date are all Strings, unlike the int counters in
 * ShopTodayTj, so a numeric total needs each pv parsed and null handled.
 */
package com.belretro.pjl.bean;

/**
 * 铺子浏览量统计
 */
public class ShopTjList {

    private String devcode;
    private String pv;
    private String date;

    public String getDevcode() {
        return devcode;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
