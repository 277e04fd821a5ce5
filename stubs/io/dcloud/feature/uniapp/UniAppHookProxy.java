/* Stand-in for the uni-app host's UniAppHookProxy: the host calls it when the app or a sub-process is created. */
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
