package com.belretro.binding;

import android.app.Application;
import android.content.Context;

import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.SdkUtil;

/**
 * The application: keeps the instance for code that needs a context outside a screen. The SDKs
 * and the store are started by SdkUtil once the user has accepted the privacy terms, and at each
 * later process start.
 */
public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        CommonUtils.setApplication(this);
        CommonUtils.setContext(this);
        // a setting may point the app at another API server; the built-in address stays the default
        String api = System.getProperty("shop.api.url");
        if (api != null) RemoteServer.setBaseUrl(api);
        // once the terms were accepted at an earlier start, each process start brings the SDKs up again
        if ((Boolean) PrefsUtils.getPreference(this, "enter_permission", false)) SdkUtil.getInstance().initSdk();
    }

    public static App getApp() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }

    public static Context getContext() {
        return app;
    }
}
