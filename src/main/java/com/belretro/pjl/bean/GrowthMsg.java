/*
 * Holds a type string, a message, and two int values, pu_growth and ug_change, both of which read
 * 0 until set.
 */
package com.belretro.pjl.bean;

public class GrowthMsg {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private int pu_growth;
    /**
     * As an int, a missing value reads 0 and cannot be told apart from a real change of 0.
     */
    private int ug_change;
    private String msg;

    public int getPu_growth() {
        return pu_growth;
    }

    public void setPu_growth(int pu_growth) {
        this.pu_growth = pu_growth;
    }

    public int getUg_change() {
        return ug_change;
    }

    public void setUg_change(int ug_change) {
        this.ug_change = ug_change;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
