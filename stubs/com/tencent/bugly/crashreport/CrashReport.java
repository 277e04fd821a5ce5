/* Stand-in for the Bugly crash-reporting SDK (com.tencent.bugly.crashreport.CrashReport): reports go to the log instead of a server. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static String crashFilter;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "init " + appId);
    }

    public static void setCrashFilter(String filter) {
        crashFilter = filter;
    }

    public static void postCatchedException(Throwable e) {
        Log.w(TAG, crashFilter, e);
    }
}
