/*
 * Holds the state of one bottom-bar tab: its title, its icon resource id, whether it is selected
 * and its badge. The caller builds and changes this state through the setters.
 */
package com.belretro.pjl.bean;

/**
 * A tab of a bottom bar: title, icon, selection and the badge (red dot or count).
 */
public class MainMenu {
    private String title;
    /**
     * drawable is an int, holding a resource id rather than an image.
     */
    private int drawable;
    private boolean select;
    /**
     * showRed and showCount are separate flags, and nothing in the class keeps them from both
     * being true. count is stored even while showCount is false.
     */
    private boolean showRed;
    private boolean showCount;
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
