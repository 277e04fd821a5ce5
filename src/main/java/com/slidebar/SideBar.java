package com.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index bar: the letters stand in one column, each in an equal share of the height.
 * Touching or dragging over the column reports the letter under the finger whenever it changes;
 * lifting the finger reports that no letter is chosen.
 */
public class SideBar extends View {
    protected String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the letter under the finger, or -1.
     */
    protected int choose = -1;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float letterHeight;
    private int touchBackground = Color.parseColor("#33000000");
    private OnChooseLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        letterHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        choose = -1;
        requestLayout();
        invalidate();
    }

    /**
     * Colour behind the letter column while it is touched.
     */
    public void setBackGroud(int color) {
        touchBackground = color;
        invalidate();
    }

    public void setOnChooseLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Left edge of the letter column; the whole width here.
     */
    protected float columnLeft() {
        return 0;
    }

    /**
     * Index of the letter at height y of the view, clamped to the first and last letter.
     */
    protected int letterIndexAt(float y) {
        int index = (int) (y / getHeight() * letters.length);
        return Math.max(0, Math.min(letters.length - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (letterHeight * 1.5f), widthMeasureSpec);
        int height = resolveSize((int) (letterHeight * letters.length), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = columnLeft();
        if (choose != -1) {
            paint.setColor(touchBackground);
            canvas.drawRect(left, 0, getWidth(), getHeight(), paint);
        }
        if (letters.length == 0) {
            return;
        }
        float cellHeight = (float) getHeight() / letters.length;
        float x = (left + getWidth()) / 2;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#e64340") : Color.parseColor("#666666"));
            float baseline = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < columnLeft()) {
                    // Beside the column (HintSideBar's hint area): the touch goes to the views below.
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                int index = letterIndexAt(event.getY());
                if (index != choose) {
                    choose = index;
                    invalidate();
                    if (listener != null) {
                        listener.onChooseLetter(letters[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (listener != null) {
                    listener.onNoChooseLetter();
                }
                return true;
        }
        return true;
    }

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String s);

        void onNoChooseLetter();
    }
}
