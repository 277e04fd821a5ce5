package com.belretro.binding;

import android.app.Application;
import android.content.Context;

import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;

/**
 * The application: keeps the instance for code that needs a context outside a screen. The SDKs
 * and the store are started by SdkUtil once the user has accepted the privacy terms.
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
