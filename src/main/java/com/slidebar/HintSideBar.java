package com.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * SideBar whose letter column stands at its right edge; while a letter is touched, the letter is
 * shown large in a round hint to the left of the column, at the finger's height. Touches beside
 * the column pass through.
 */
public class HintSideBar extends SideBar {
    private final float columnWidth;
    private final float hintRadius;

    public HintSideBar(Context context) {
        this(context, null);
    }

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
        hintRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
    }

    @Override
    protected float columnLeft() {
        return Math.max(0, getWidth() - columnWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize((int) (columnWidth + hintRadius * 3), widthMeasureSpec), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose == -1 || columnLeft() < hintRadius * 2) {
            return;
        }
        float cellHeight = (float) getHeight() / letters.length;
        float cx = columnLeft() - hintRadius * 1.5f;
        float cy = Math.max(hintRadius, Math.min(getHeight() - hintRadius, cellHeight * choose + cellHeight / 2));
        float textSize = paint.getTextSize();
        paint.setColor(Color.parseColor("#99000000"));
        canvas.drawCircle(cx, cy, hintRadius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(hintRadius);
        canvas.drawText(letters[choose], cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setTextSize(textSize);
    }
}
