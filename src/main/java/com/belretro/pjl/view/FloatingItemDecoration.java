/*
 * RecyclerView decoration for grouped lists, driven by keys, a map from adapter position to group
 * title. getItemOffsets reserves mTitleHeight above keyed items and dividerHeight above all
 * others. onDraw paints a title bar or a divider into that reserved gap behind each visible child.
 * onDrawOver then pins the title of the group that the first visible item belongs to at the list's
 * top padding. Call setKeys after the data changes, so that offsets and titles match the current
 * positions.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Item decoration for grouped lists: a title bar above each item whose position is a key, a thin
 * divider above the others, and the current group's title floating at the top of the list.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private final int textPadding;
    private int mTitleHeight;
    private Map<Integer, String> keys = new HashMap<>();

    public FloatingItemDecoration(Context context, int color, float dividerWidthDp, float dividerHeightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        dividerPaint.setColor(color);
        // The dp value is turned into pixels with the display density, truncated toward zero; 1dp
        // at density 3 gives 3px.
        dividerHeight = (int) (dividerHeightDp * density);
        titleBgPaint.setColor(color);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        textPadding = (int) (12 * density);
        // The title bar defaults to 30dp; setmTitleHeight takes a value in pixels and replaces
        // that default.
        mTitleHeight = (int) (30 * density);
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    public void setKeys(Map<Integer, String> keys) {
        // The given map is copied into this decoration's own map, so later edits to the caller's
        // map have no effect until setKeys is called again. A null argument clears all titles.
        this.keys.clear();
        if (keys != null) {
            this.keys.putAll(keys);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only a top offset is set. With keys {0:"A", 5:"B"}, items 0 and 5 get the title height,
        // and every other item gets the divider height.
        outRect.set(0, keys.containsKey(position) ? mTitleHeight : dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (keys.containsKey(position)) {
                // The title sits in the gap reserved above the child, from child.getTop() -
                // mTitleHeight down to child.getTop().
                drawTitle(c, left, right, child.getTop() - mTitleHeight, keys.get(position));
            } else {
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (keys.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        // The search starts at the first visible child's position and walks back to the nearest
        // key at or before it. With keys {0, 5} and first 7, it checks 7, 6 and 5 and finds "B".
        // If no key lies at or before first, nothing is pinned.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        String title = null;
        for (int p = first; p >= 0 && title == null; p--) {
            title = keys.get(p);
        }
        if (title != null) {
            drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop(), title);
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This centres the text vertically, since fm.top is negative and fm.bottom is positive.
        // With a 90px bar, top -40 and bottom 10, the baseline is at 60, so the text spans 20 to
        // 70 around a centre of 45.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title == null ? "" : title, left + textPadding, baseline, textPaint);
    }
}
