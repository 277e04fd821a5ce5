/*
 * A TimerTask that runs a decaying fling on a WheelView. Each run moves the view's total scroll
 * offset by a tenth of the remaining velocity and takes that step off the velocity. It cancels
 * itself through the view once the velocity falls to magnitude 1 or less, or when a non-looping
 * wheel would pass its first or last item.
 */
package com.belretro.pjl.utils;

import com.belretro.pjl.view.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动的实现
 */
public final class WheelScrollTask extends TimerTask {
    
    private final WheelView wheelView;

    private int velocity;
    private int step;

    public WheelScrollTask(WheelView wheelView, int velocityY) {
        this.wheelView = wheelView;
        startVelocity = velocityY;
        // Integer.MAX_VALUE marks "not started", so the first run loads startVelocity.
        velocity = Integer.MAX_VALUE;
        step = 0;
    }

    private int startVelocity;

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            velocity = startVelocity;
        }
        // Truncation toward zero, e.g. velocity 25 gives step 2 and leaves 23; below magnitude 10
        // the step would be 0, so it is forced to ±1, which keeps velocity moving toward ±1 and
        // lets the task stop.
        step = (int) (velocity * 0.1f);
        if (step == 0) {
            if (velocity < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            // 滚动结束
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);


            // 这里如果不是循环模式，超出边界需要回滚，不然就会出现选到－1 item的情况
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                // For itemHeight 40, initPosition 2 and 5 items, top is -80 and bottom is 80;
                // reaching either undoes the step and ends the scroll.
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            // 继续滚动
            wheelView.getHandler().sendEmptyMessage(1000);
            velocity = velocity - step;

        }
    }
}
