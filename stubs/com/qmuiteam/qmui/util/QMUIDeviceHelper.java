/* Stand-in for QMUI's QMUIDeviceHelper (com.qmuiteam.qmui; the served QMUI needs newer AndroidX): which maker's device this is, from the Build fields. */
package com.qmuiteam.qmui.util;

import android.os.Build;

import java.util.Locale;

public class QMUIDeviceHelper {

    private QMUIDeviceHelper() {
    }

    private static boolean has(String field, String part) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(part);
    }

    public static boolean isMIUI() {
        return has(Build.MANUFACTURER, "xiaomi");
    }

    public static boolean isMeizu() {
        return has(Build.MANUFACTURER, "meizu") || has(Build.DISPLAY, "flyme");
    }

    public static boolean isEssentialPhone() {
        return has(Build.BRAND, "essential");
    }

    public static boolean isZUKZ1() {
        return has(Build.MODEL, "zuk z1");
    }

    public static boolean isZTKC2016() {
        return has(Build.MODEL, "zte c2016");
    }
}
