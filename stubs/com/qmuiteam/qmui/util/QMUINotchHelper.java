/* Stand-in for QMUI's QMUINotchHelper (com.qmuiteam.qmui; the served QMUI needs newer AndroidX). */
package com.qmuiteam.qmui.util;

import android.os.Build;

public class QMUINotchHelper {

    private QMUINotchHelper() {
    }

    /** Whether the system itself reports display cutouts (API 28 on). */
    public static boolean isNotchOfficialSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
