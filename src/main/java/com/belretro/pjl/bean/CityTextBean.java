package com.belretro.pjl.bean;

/**
 * One province, city or district of the picker: its name (text) and its code (value).
 */
public class CityTextBean {
    public String text;
    public String value;
    private boolean check;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
