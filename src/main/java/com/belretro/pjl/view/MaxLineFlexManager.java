/*
 * Trims the flex lines computed by FlexboxLayoutManager to maxLines when folding is on. It also
 * records in overflow whether the items need more than maxLines lines. After every layout pass,
 * onLayoutCompleted hands that flag to the listener, so the listener hears it whether the rows are
 * folded or expanded.
 */
package com.belretro.pjl.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * FlexboxLayoutManager that can fold its rows to a maximum number of lines, and tells a listener
 * whether the items need more lines than that (so that an expand control is worth showing).
 */
public class MaxLineFlexManager extends FlexboxLayoutManager {
    private int maxLines;
    private boolean setMaxLines;
    private boolean overflow;
    private OnExpendListener onExpendListener;

    public MaxLineFlexManager(Context context) {
        super(context);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public boolean isSetMaxLines() {
        return setMaxLines;
    }

    public void setSetMaxLines(boolean setMaxLines) {
        this.setMaxLines = setMaxLines;
    }

    public void setOnExpendListener(OnExpendListener onExpendListener) {
        this.onExpendListener = onExpendListener;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lines = super.getFlexLinesInternal();
        if (maxLines > 0 && lines.size() > maxLines) {
            overflow = true;
            if (setMaxLines) {
                lines.subList(maxLines, lines.size()).clear();
            }
        } else if (!setMaxLines || maxLines <= 0 || lines.size() < maxLines) {
            overflow = false;
        }
        return lines;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (onExpendListener != null) {
            onExpendListener.onShowExpend(overflow);
        }
    }

    public interface OnExpendListener {
        void onShowExpend(boolean visable);
    }
}
