/*
 * Six strings, five with a ug_ prefix plus monthDayTime, each with a getter and setter.
 * monthDayTime is not derived from ug_atime here, so each must be set on its own. ug_change is a
 * String here but an int in GrowthMsg, so moving a value between the two needs parsing.
 */
package com.belretro.pjl.bean;

public class GrowthHistory {
    private String ug_style;
    private String ug_change;
    private String ug_has;
    private String ug_des;
    private String ug_atime;
    private String monthDayTime;

    public String getUg_style() {
        return ug_style;
    }

    public void setUg_style(String ug_style) {
        this.ug_style = ug_style;
    }

    public String getUg_change() {
        return ug_change;
    }

    public void setUg_change(String ug_change) {
        this.ug_change = ug_change;
    }

    public String getUg_has() {
        return ug_has;
    }

    public void setUg_has(String ug_has) {
        this.ug_has = ug_has;
    }

    public String getUg_des() {
        return ug_des;
    }

    public void setUg_des(String ug_des) {
        this.ug_des = ug_des;
    }

    public String getUg_atime() {
        return ug_atime;
    }

    public void setUg_atime(String ug_atime) {
        this.ug_atime = ug_atime;
    }

    public String getMonthDayTime() {
        return monthDayTime;
    }

    public void setMonthDayTime(String monthDayTime) {
        this.monthDayTime = monthDayTime;
    }
}
