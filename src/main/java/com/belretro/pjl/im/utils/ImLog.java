/*
 * Thin wrappers over android.util.Log: each method passes the caller's tag and text unchanged to
 * one log level, from verbose (log) up to error.
 */
package com.belretro.pjl.im.utils;

import android.util.Log;

/**
 * Log lines of the IM part, tagged by the caller.
 */
public class ImLog {

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Writes at the same info level as info(), so the two cannot be told apart in the log.
     */
    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
