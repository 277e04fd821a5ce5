/* Stand-in for the Meizu push SDK's PushManager: Meizu push can't be had here, so registering does nothing. */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
