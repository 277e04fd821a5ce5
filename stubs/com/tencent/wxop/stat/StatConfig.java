/* Stand-in for Tencent MTA statistics (com.tencent.wxop.stat), an analytics service that can't be had here. */
package com.tencent.wxop.stat;

public class StatConfig {
    private static boolean debug;

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }
}
