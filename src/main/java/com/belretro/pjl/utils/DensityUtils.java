/*
 * Passes straight to DisplayUtils.dpToPx, so both classes round a dp value the same way.
 */
package com.belretro.pjl.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
