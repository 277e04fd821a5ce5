/*
 * Gives each grid cell a one-pixel gap on its right and bottom through getItemOffsets, then paints
 * those gaps in onDraw. A single Paint is used, and its colour is set once from the gray_f1
 * resource.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;

/**
 * Draws a one-pixel line on the right and bottom edge of every cell of a grid list.
 */
public class MDGridRvDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size = 1;

    public MDGridRvDividerDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.gray_f1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom are reserved, so the first row and column get no top or left
        // line. onDraw paints into exactly these strips.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs one pixel past the cell's bottom, so it fills the corner where
            // it meets the same cell's bottom strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
