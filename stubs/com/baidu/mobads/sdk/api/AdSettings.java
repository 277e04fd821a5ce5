/* Stand-in for the Baidu Mobads SDK's AdSettings. */
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static void setNotificationIcon(int resId) {
    }
}
