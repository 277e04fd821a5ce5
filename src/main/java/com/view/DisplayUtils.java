/*
 * Both methods forward to ScreenUtils, so the two classes always return the same numbers.
 */
package com.view;

import android.content.Context;

/**
 * Display size in pixels.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
