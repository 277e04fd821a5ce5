/*
 * Gesture listener that turns a fling into a WheelView scroll by passing it the vertical fling
 * velocity; the horizontal velocity is ignored.
 */
package com.belretro.pjl.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belretro.pjl.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // velocityY = amount of pixels per second
        wheelView.scrollBy(velocityY);
        // Returning true marks the fling as handled.
        return true;
    }
}
