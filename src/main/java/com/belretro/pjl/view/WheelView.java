/*
 * Draws a vertical picker whose middle band holds the current row. Touch drags change totalScrollY
 * on the UI thread. scrollBy runs a fling task on one background thread shared by every wheel,
 * which is why totalScrollY is volatile. Every stop (tap, drag end or fling end) goes through
 * onItemSelected, which rounds the scroll to whole rows, clamps it when not looping, redraws and
 * reports the row.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belretro.pjl.adapter.WheelAdapter;
import com.belretro.pjl.utils.WheelHandler;
import com.belretro.pjl.utils.WheelScrollTask;
import com.belretro.pjl.wheel.OnItemSelectedListener;
import com.belretro.pjl.wheel.WheelFlingListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical picker wheel. Rows come from a WheelAdapter; the row in the middle is the current
 * item. totalScrollY is the scroll in pixels from initPosition, so the current item is
 * initPosition + round(totalScrollY / itemHeight). Drags move it directly, flings run a
 * WheelScrollTask, and every stop snaps to a row and reports it to the listener.
 */
public class WheelView extends View {

    /**
     * The kinds of stop passed to smoothScroll; smoothScroll as written treats all of them alike.
     */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * One executor serves all wheels; executor() creates it lazily.
     */
    private static ScheduledExecutorService sExecutor;

    private final Handler handler;
    private final GestureDetector gestureDetector;
    private ScheduledFuture<?> future;
    private OnItemSelectedListener onItemSelectedListener;
    private WheelAdapter adapter;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();

    /**
     * Rows of the wheel as a drum; the view shows about 2/PI of them (CityPicker sets 17 by
     * reflection).
     */
    private int itemsVisible = 7;
    private boolean isLoop = true;
    /**
     * Row height, 2.4 times the 16sp text size. All scroll arithmetic multiplies or divides by it.
     */
    private float itemHeight;
    /**
     * Can be negative. Example: with itemHeight 48 and initPosition 5, totalScrollY -100 rounds to
     * -2 rows, so the current item is 3.
     */
    private volatile float totalScrollY;
    private int initPosition;
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        // With long-press off, a finger held still before moving is not taken as a long press,
        // which would keep the detector from reporting a fling at the end.
        gestureDetector.setIsLongpressEnabled(false);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(Color.parseColor("#999999"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(Color.parseColor("#333333"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.parseColor("#dddddd"));
        itemHeight = textSize * 2.4f;
    }

    public final void setAdapter(WheelAdapter adapter) {
        cancelFuture();
        this.adapter = adapter;
        // A new adapter starts at its first row, and any running fling is cancelled first.
        initPosition = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        // Zeroing the offset makes the given row the middle one. The value is not range-checked
        // here; getCurrentItem wraps or clamps it.
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        // An empty wheel returns 0, which also avoids a modulo by zero below.
        if (count == 0) {
            return 0;
        }
        // Example with 10 items: when looping, index -3 becomes ((-3 % 10) + 10) % 10 = 7. Without
        // looping, -3 clamps to 0 and 12 clamps to 9.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * The WheelHandler, so the scroll task can post redraws and the stop to the UI thread.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Starts an inertia scroll for a fling of velocityY pixels per second.
     */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        // A fling upwards (negative velocity) moves on to later rows, so the task gets -velocity.
        future = executor().scheduleWithFixedDelay(new WheelScrollTask(this, (int) -velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts a step that is running at that moment.
            future.cancel(true);
            future = null;
        }
    }

    /**
     * Ends a drag, click or fling: snaps to the nearest row and reports it.
     */
    public void smoothScroll(ACTION action) {
        // Stops any fling first, so it cannot move the wheel after the snap.
        cancelFuture();
        onItemSelected();
    }

    /**
     * Snaps the scroll to the nearest row, then tells the listener which row is current.
     */
    public final void onItemSelected() {
        int count = getItemsCount();
        if (count > 0) {
            int rows = Math.round(totalScrollY / itemHeight);
            if (!isLoop) {
                // Example: initPosition 2 with 5 items, not looping: rows is held to -2..2, so the
                // snapped item stays within 0..4.
                rows = Math.max(-initPosition, Math.min(count - 1 - initPosition, rows));
            }
            // Writing back whole rows makes the drawn middle row match getCurrentItem.
            totalScrollY = rows * itemHeight;
        }
        invalidate();
        // Nothing is reported for an empty wheel.
        if (onItemSelectedListener != null && count > 0) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the visible arc of the drum. With itemsVisible 7, round(6 * 2 / PI) =
        // round(3.82) = 4 rows tall, and never fewer than 3.
        int rows = (int) Math.max(3, Math.round((itemsVisible - 1) * 2 / Math.PI));
        int height = resolveSize((int) (itemHeight * rows), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The selection band is the one row centred vertically. Its two lines are drawn even when
        // the wheel is empty.
        float top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, paintLine);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paintLine);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int rows = Math.round(totalScrollY / itemHeight);
        // offset is what remains after whole rows, between about -itemHeight/2 and itemHeight/2.
        // Example: itemHeight 48 and totalScrollY 70 give rows 1 and offset 22, so every row is
        // drawn 22 px higher.
        float offset = totalScrollY - rows * itemHeight;
        // Covers half the height on each side plus one extra row, so rows entering at the edges
        // are already drawn as the offset changes.
        int half = (int) Math.ceil(centerY / itemHeight) + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + rows + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // A non-looping wheel leaves blank space before its first item and after its last.
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            Paint paint = i == 0 ? paintCenter : paintOuter;
            // Shifting by half of ascent plus descent centres the text vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first. fling is true when the detector consumed the
        // event, and then no snap happens below.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getY();
                downY = lastY;
                // Keeps a parent scroll view from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastY - y positive, which raises totalScrollY and
                // advances to later rows.
                totalScrollY += lastY - event.getY();
                lastY = event.getY();
                if (!isLoop) {
                    // Clamping stops the first item from moving below the middle band and the last
                    // item from moving above it.
                    float min = -initPosition * itemHeight;
                    float max = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fling) {
                    // Movement of less than a quarter row counts as a tap.
                    if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                        // A tap on a row above or below the middle brings that row to the middle.
                        totalScrollY += Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                        smoothScroll(ACTION.CLICK);
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                break;
        }
        // Always consumes the touch, so the view receives the rest of the gesture.
        return true;
    }

    /**
     * synchronized so that two wheels created at the same moment cannot each build an executor.
     */
    private static synchronized ScheduledExecutorService executor() {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "WheelView");
                // A daemon thread does not keep the process running on its own.
                thread.setDaemon(true);
                return thread;
            });
        }
        return sExecutor;
    }
}
