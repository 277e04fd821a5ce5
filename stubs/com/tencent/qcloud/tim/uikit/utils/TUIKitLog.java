/* Stand-in for TUIKit's TUIKitLog (com.tencent.qcloud.tim.uikit, not served): the kit's log lines, to Android's log. */
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
