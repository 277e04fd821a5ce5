package com.belretro.pjl.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;

/**
 * Keeps a screen's top bar clear of a translucent status bar.
 */
public class ToolbarUtils {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Status bar plus the theme's action bar height.
     */
    public static int getToolbarHeight(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBar = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return getStatusBarHeight(activity) + actionBar;
    }

    /**
     * Pads the view's top by the status bar height.
     */
    public static void fitStatusBar(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setupToolbar(Activity activity, View toolbar) {
        fitStatusBar(activity, toolbar);
    }
}
