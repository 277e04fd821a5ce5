/* Stand-in for LiteAV's ThreadUtils (com.tencent.liteav, not served): runs work on the main thread. */
package com.tencent.liteav.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
