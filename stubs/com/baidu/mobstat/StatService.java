/* Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService): an analytics service that can't be had; calls are accepted and sent nowhere. */
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

public class StatService {

    /**
     * A fixed "0" here; the real service returns its SDK's version string.
     */
    public static String getSdkVersion() {
        return "0";
    }

    public static void setOaid(Context context, String oaid) {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    /**
     * Does nothing here, unlike the real service, which starts collecting and uploading
     * statistics.
     */
    public static void start(Context context) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setAppVersionName(Context context, String versionName) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    /**
     * Events are dropped here; the real service records and reports them.
     */
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
    }

    public static void onEvent(Context context, String eventId, String label, int count, Map<String, String> attributes) {
    }

    public static void onEventStart(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label, Map<String, String> attributes) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds, Map<String, String> attributes) {
    }

    public static void setUserProperty(Context context, Map<String, String> properties) {
    }

    public static void setSessionProperty(Context context, Map<String, String> properties) {
    }

    public static void setPageProperty(Context context, Map<String, String> properties) {
    }

    public static void setAutoEventProperty(Context context, Map<String, String> properties) {
    }
}
