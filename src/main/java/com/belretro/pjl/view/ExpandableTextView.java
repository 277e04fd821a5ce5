/*
 * The expanded flag is changed only by expandMsg, which lifts or restores the two-line limit and
 * then reports the new state to the listener. Nothing in this class calls expandMsg on a tap, so
 * the caller decides when to toggle.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text cut to two lines that expandMsg opens in full and closes again; the listener hears each
 * change with the text's line count.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 2;
    private boolean expanded;
    private OnExpandImgListener onExpandImgListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setOnExpandImgListener(OnExpandImgListener onExpandImgListener) {
        this.onExpandImgListener = onExpandImgListener;
    }

    public void expandMsg() {
        // Each call flips the state, so two calls in a row return the text to two lines.
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // The text toggles even when no listener is set; the listener is only told afterwards,
        // with the new state.
        if (onExpandImgListener != null) {
            onExpandImgListener.onExpandImgListener(expanded, getLineCount());
        }
    }

    public interface OnExpandImgListener {
        void onExpandImgListener(boolean expanded, int lineCount);
    }
}
