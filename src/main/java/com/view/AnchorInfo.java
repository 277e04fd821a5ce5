/*
 * Plain holder for an anchor: a rectangle in image pixel coordinates plus a label. Its equality
 * depends on the text alone.
 */
package com.view;

import android.text.TextUtils;

/***
 *    记录坐标点，计算出相应的屏幕上的相应的大小
 *
 */
public  class AnchorInfo {
    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int left;
    public int right;
    public int top;
    public int bottom;
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Two anchors with the same label but different bounds count as equal.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof AnchorInfo)) {
            AnchorInfo anchor = (AnchorInfo)obj;
            // Texts are compared by content, so anchors match when their texts are equal
            // or both are null.
            return TextUtils.equals(this.text, anchor.text);
        }

        return false;
    }

}
