package com.belretro.pjl.bean;

/**
 * A bottom button of the shop page: icon, title and whether it is selected.
 */
public class EpcShopButton {
    private int img;
    private String title;
    private boolean click;

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClick() {
        return click;
    }
}
