/*
 * Passes the given intent straight to the context's startActivity, so callers start screens
 * through one static call.
 */
package com.belretro.pjl.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityStarter {

    public static void startActivity(Context context, Intent intent){
        context.startActivity(intent);
    }
}
