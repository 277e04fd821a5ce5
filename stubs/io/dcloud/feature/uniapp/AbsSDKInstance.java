/* Stand-in for the uni-app host's page instance: gives modules their context; global events go to the log, as no JS runtime is here. */
package io.dcloud.feature.uniapp;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AbsSDKInstance {
    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        Log.i("AbsSDKInstance", eventName + " " + params);
    }
}
