/*
 * Holds freight settings: two int codes, which default to 0 when never set, plus a string fee and
 * a string label. All of them are stored and returned without validation.
 */
package com.belretro.pjl.bean;

public class ProFreight {
    private int baoyou;
    private String yunfei;
    private int style;
    private String style_name;

    public int getBaoyou() {
        return baoyou;
    }

    public void setBaoyou(int baoyou) {
        this.baoyou = baoyou;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }
}
