package com.belretro.pjl.bean;

/**
 * A style choice and whether it is picked.
 */
public class OptionsStyle {
    private String style;
    private boolean click;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
