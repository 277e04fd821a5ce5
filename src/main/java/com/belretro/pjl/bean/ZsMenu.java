package com.belretro.pjl.bean;

/**
 * A tab of the join page: icon and selection.
 */
public class ZsMenu {
    private int drawable;
    private boolean select;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
