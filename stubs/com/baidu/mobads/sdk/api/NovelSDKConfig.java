/* Stand-in for the Baidu Mobads SDK's novel-channel setup. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class NovelSDKConfig {
    public static void attachBaseContext(Context context, String appsid, String appName) {
    }
}
