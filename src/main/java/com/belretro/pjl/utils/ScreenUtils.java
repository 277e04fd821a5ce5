package com.belretro.pjl.utils;

import android.content.res.Resources;

/**
 * Screen size in pixels, read from the system display metrics, so no context is needed.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
