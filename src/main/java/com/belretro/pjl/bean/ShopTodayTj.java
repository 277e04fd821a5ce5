/*
 * Holds a date string plus devcode, pv and day as ints that read 0 when unset, in the same shape
 * as ShopSearchInfo.DayBean; nothing here checks or converts the values.
 */
package com.belretro.pjl.bean;

/**
 * 铺子今日浏览量统计
 */
public class ShopTodayTj {

    private String date;
    private int devcode;
    private int pv;
    private int day;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDevcode() {
        return devcode;
    }

    public void setDevcode(int devcode) {
        this.devcode = devcode;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
