/*
 * Starts other activities from a given Activity, either plainly or for a result, by pointing an
 * Intent at the target class and handing it to that Activity. The start and startWithIntent calls
 * run through startInternal, and startForResultWithIntent through startForResultInternal; both
 * helpers can reuse a caller's Intent, merge a Bundle of extras and finish the calling Activity
 * afterwards. The three startForResult variants that take a request code build a fresh Intent on
 * each call and print and drop any exception.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public final class ActivityLauncher {
    private static int launchCounter = 0;
    private static int requestCounter;

    public static void start(Activity activity, Class<?> activityClass) {
        startInternal(activity, activityClass, null, null, false, 0, 0);
    }

    public static void startWithIntent(Activity activity, Class<?> activityClass, Intent i) {
        startInternal(activity, activityClass, i, null, false, 0, 0);
    }

    public static void startForResultWithIntent(Activity activity, Class<?> activityClass, int requestCode,Intent intent) {
        startForResultInternal(activity, activityClass, requestCode, intent,null, false, 0, 0);
    }

    private static void startForResultInternal(Activity activity, Class<?> activityClass, int requestCode,Intent i, Bundle bundle, boolean
            finishActivity, int enterAnimation, int exitAnimation) {
        // A caller's Intent is reused and changed in place, so the setClass below overwrites
        // whatever component it already named, and the caller's object keeps that change.
        Intent in = (i == null) ? new Intent() : i;
        in.setClass(activity, activityClass);
        if (bundle != null) {
            in.putExtras(bundle);
        }
        activity.startActivityForResult(in,requestCode);

        // Finishing comes only after the start call, so the caller is still running when the
        // launch is handed off; the one public caller here passes false.
        if (finishActivity) {
            activity.finish();
        }
    }

    private static void startInternal(Activity activity, Class<?> activityClass, Intent i, Bundle
            bundle, boolean finishActivity, int enterAnimation, int exitAnimation) {

        // Same reuse rule as the result variant: without a passed Intent a blank one is made,
        // otherwise the caller's own object is retargeted.
        Intent in = (i == null) ? new Intent() : i;
        in.setClass(activity, activityClass);

        if (bundle != null) {
            in.putExtras(bundle);
        }

        activity.startActivity(in);
        if (finishActivity) {
            activity.finish();
        }
    }

    public static void startForResult(Activity classRole, Class targetClass, int whichRequest) {
        try {
            Intent intent = new Intent();
            intent.setClass(classRole, targetClass);
            // Any exception from the launch is printed and swallowed, so the caller gets no signal
            // that nothing started.
            classRole.startActivityForResult(intent, whichRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void startForResultWithExtras(Activity classRole, Class targetClass, int whichRequest, Map<String, Object> params) {
        try {
            Intent intent = new Intent();
            intent.setClass(classRole, targetClass);
            // The map's entries are copied into the extras before launch; a failure while copying
            // is caught below, just like a failed start.
            IntentMapUtils.putMapInIntent(intent, params);
            classRole.startActivityForResult(intent, whichRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startForResultWithString(Activity activity, Class targetClass, String str, int whichRequest) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, targetClass);
            // The string travels under the fixed key const.string, so the target activity must
            // read it back with that same key.
            intent.putExtra("const.string", str);
            activity.startActivityForResult(intent, whichRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
