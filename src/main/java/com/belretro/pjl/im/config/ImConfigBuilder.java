package com.belretro.pjl.im.config;

import com.belretro.binding.App;
import com.tencent.qcloud.tim.uikit.TUIKitConfigs;

/**
 * Settings for starting the IM kit: chat files go under the app's files folder.
 */
public class ImConfigBuilder {

    public TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs().setAppCacheDir(App.getAppContext().getFilesDir().getPath());
    }
}
