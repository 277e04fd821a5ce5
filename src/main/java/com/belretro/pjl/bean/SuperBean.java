package com.belretro.pjl.bean;

/**
 * A tab of a brand shop: title and icon.
 */
public class SuperBean {
    private String titile;
    private int drawable;

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
