package com.belretro.pjl.bean;

/**
 * Badge change of a tab ("im", "offer" or "mine"): a red dot or a count.
 */
public class MessageEvent {
    private String type;
    private boolean showRed;
    private boolean showCount;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
