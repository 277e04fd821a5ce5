/*
 * A NestedScrollView that takes a gesture from its children only when the drag is mostly vertical.
 * ACTION_DOWN resets the running distances and records the start point. Each ACTION_MOVE adds the
 * absolute x and y steps and decides interception from those totals and from needScroll, which
 * callers toggle through setNeedScroll.
 */
package com.belretro.pjl.activity.news;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    private float height = 0;
    private int scaledTouchSlop;
    private float xDistance, yDistance, lastX, lastY;
    private boolean needScroll = true;// 是否需要拦截滑动事件

    public JudgeNestedScrollView(Context context) {
        super(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Touch slop is the platform's minimum movement in pixels before a drag counts as a
        // scroll.
        scaledTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("onInterceptTouchEvent", "NestedScrollView  ++");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // The totals grow with path length, not net displacement, so back-and-forth jitter
                // still adds up.
                xDistance += Math.abs(currentX - lastX);
                yDistance += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                Log.i("onInterceptTouchEvent", "NestedScrollView  111");
                Log.i("onInterceptTouchEvent", "xDistance " + xDistance + "  yDistance " + yDistance + " scaledTouchSlop " + scaledTouchSlop + "  isNeedScroll " + needScroll);
                Log.i("onInterceptTouchEvent", " bool " + (!(xDistance >= yDistance) && !(yDistance < scaledTouchSlop)) + "  " + needScroll);
                // Intercepts only when the vertical total beats the horizontal one, reaches the
                // slop, and needScroll is true. With slop 8, totals of x 3 and y 12 intercept,
                // while x 12 and y 10 leave the move to the child. MOVE events never reach super
                // here.
                return !(xDistance >= yDistance) && !(yDistance < scaledTouchSlop) && needScroll;
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                xDistance = 0;
                yDistance = 0;
                Log.i("onInterceptTouchEvent", "NestedScrollView  222");
                break;

        }
        Log.i("onInterceptTouchEvent", "NestedScrollView  333");
        // DOWN falls through to super, so NestedScrollView still records its own gesture start.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
