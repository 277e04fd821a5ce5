package com.belretro.pjl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager inside a vertical scroll view: a sideways drag keeps the touch for the pager, an upright
 * one is left to the scroll view.
 */
public class ScrollVerticalViewPager extends ViewPager {

    private float downX;
    private float downY;

    public ScrollVerticalViewPager(Context context) {
        super(context);
    }

    public ScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            boolean sideways = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
            getParent().requestDisallowInterceptTouchEvent(sideways);
        }
        return super.dispatchTouchEvent(ev);
    }
}
