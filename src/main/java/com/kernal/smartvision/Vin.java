/*
 * Sends a named global event to a page instance, preferring this module's own and falling back to
 * VinStart.mUniInstance; when neither is set, nothing is sent.
 */
package com.kernal.smartvision;

import java.util.Map;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * 向 uni-app 页面发送扫描界面的事件。未由页面创建时，使用 VinStart 保存的页面实例。
 */
public class Vin extends UniModule {

    public void sendEvent(String name, Map<String, Object> params) {
        AbsSDKInstance instance = mUniSDKInstance != null ? mUniSDKInstance : VinStart.mUniInstance;
        if (instance != null) {
            instance.fireGlobalEventCallback(name, params);
        }
    }
}
