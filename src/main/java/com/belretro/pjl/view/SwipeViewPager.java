/*
 * A ViewPager subclass that adds no behaviour of its own; both constructors pass their arguments
 * straight to ViewPager.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SwipeViewPager extends ViewPager {
    private final static String TAG = "SwipeViewPager";

    public SwipeViewPager(Context context) {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
