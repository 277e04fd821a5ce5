/* Stand-in for TUIKit's TUIKitConfigs (com.tencent.qcloud.tim.uikit, not served): the kit's settings, here only where the app keeps its chat files. */
package com.tencent.qcloud.tim.uikit;

public class TUIKitConfigs {
    private String appCacheDir;

    public static TUIKitConfigs getConfigs() {
        return new TUIKitConfigs();
    }

    public String getAppCacheDir() {
        return appCacheDir;
    }

    public TUIKitConfigs setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
        return this;
    }
}
