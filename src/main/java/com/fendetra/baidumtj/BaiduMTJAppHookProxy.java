package com.fendetra.baidumtj;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

/**
 * Starts the Baidu MTJ SDK from the stored config when the app or a sub-process is created.
 */
public class BaiduMTJAppHookProxy implements UniAppHookProxy {

    @Override
    public void onCreate(Application application) {
        BaiduMTJModule.initializeFromStoredConfig(application);
    }

    /**
     * The started flag is per process, so each sub-process starts from the same stored config on
     * its own.
     */
    @Override
    public void onSubProcessCreate(Application application) {
        BaiduMTJModule.initializeFromStoredConfig(application);
    }
}
