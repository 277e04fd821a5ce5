package com.belretro.pjl.utils;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that remembers the height of each laid-out item, so that callers can tell
 * how far from the list's top an item ends.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    private final SparseIntArray heights = new SparseIntArray();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), child.getHeight());
        }
    }

    /** Sum of the heights of items 0 to position: the bottom of that item, decorations left out. */
    public int getOffsetHeight(int position) {
        int offset = 0;
        for (int i = 0; i <= position; i++) {
            offset += heights.get(i);
        }
        return offset;
    }
}
