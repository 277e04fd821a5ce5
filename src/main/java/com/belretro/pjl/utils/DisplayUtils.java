/*
 * Converts dp to pixels with the screen density and builds a one-line device description from the
 * Build fields.
 */
package com.belretro.pjl.utils;

import android.content.Context;
import android.os.Build;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Maker, model and Android version, e.g. "Google Pixel 5 Android 13".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
