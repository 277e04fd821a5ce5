/*
 * A RecyclerView whose touch interception is left to the base class, with a setter for a
 * needScroll flag matching the one on JudgeNestedScrollView.
 */
package com.belretro.pjl.activity.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InterRecycleView extends RecyclerView {
    private boolean needScroll = true;
    private float offset = 0;

    public InterRecycleView(Context context) {
        this(context, null);
    }

    public InterRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Delegates unchanged, so children get touches under RecyclerView's usual rules.
        return super.onInterceptTouchEvent(e);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
