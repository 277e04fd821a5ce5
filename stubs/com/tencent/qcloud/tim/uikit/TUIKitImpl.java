/* Stand-in for TUIKit's TUIKitImpl (com.tencent.qcloud.tim.uikit, not served): the kit's state behind TUIKit. New messages reach the listeners only through the IM SDK, which on this device receives none from outside. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.ArrayList;
import java.util.List;

public class TUIKitImpl {
    private static Context appContext;
    private static TUIKitConfigs configs;
    private static final List<IMEventListener> listeners = new ArrayList<>();

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TUIKitImpl.configs = configs;
    }

    public static void unInit() {
        listeners.clear();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitConfigs getConfigs() {
        return configs == null ? TUIKitConfigs.getConfigs() : configs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    /** Hands a message that arrived to every listener. */
    public static void notifyNewMessage(V2TIMMessage message) {
        for (IMEventListener listener : new ArrayList<>(listeners)) {
            listener.onNewMessage(message);
        }
    }
}
