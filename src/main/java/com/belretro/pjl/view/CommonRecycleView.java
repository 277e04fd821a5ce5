/*
 * RecyclerView that decides on each move whether its ancestors may intercept the gesture, so that
 * a mostly horizontal drag stays with the list instead of being taken by an enclosing ViewPager.
 * The down position is stored in move_x and move_y, and each move is measured from that point, not
 * from the previous move event.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class CommonRecycleView extends RecyclerView {
    private int mTouchSlop;
    int move_x, move_y;

    public CommonRecycleView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                move_x = (int) e.getX();
                move_y = (int) e.getY();
                // On down the parent is asked not to intercept, so the move events reach this view
                // for the decision below.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) e.getY();
                int x = (int) e.getX();
                int disX = Math.abs(x - move_x);
                int disY = Math.abs(y - move_y);//X轴移动超过150且Y轴移动小于150时判定为左右移动
                // Uses a fixed threshold of 150 pixels from the down point. Down at (100, 200) and
                // a move to (300, 220) give 200 and 20, so interception stays blocked; a move to
                // (150, 400) gives 50 and 200 and allows it again.
                if (disX > 150 && disY < 150) {
                    if (getParent() instanceof ViewPager) {  //如果是直接父布局
                        getParent().requestDisallowInterceptTouchEvent(true);//屏蔽掉父viewpager的事件拦截
                    } else if (getParent() != null && getParent().getParent() instanceof ViewPager) {  //如果是间接父布局
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);//屏蔽掉父viewpager的事件拦截
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);//屏蔽掉父布局的事件拦截
                    }
                } else {
                    if (getParent() instanceof ViewPager) {  //如果是直接父布局
                        getParent().requestDisallowInterceptTouchEvent(false);//恢复父viewpager的事件拦截
                    } else if (getParent() != null && getParent().getParent() instanceof ViewPager) {  //如果是间接父布局
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);//恢复父viewpager的事件拦截
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
