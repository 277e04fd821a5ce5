/*
 * Holds a style string and a click flag; click can be set but has no getter here.
 */
package com.belretro.pjl.bean;

/**
 * A product style choice.
 */
public class PuProStyle {
    private String style;
    private boolean click;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
