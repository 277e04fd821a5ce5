/* Stand-in for the Tencent IM SDK's V2TIMOfflinePushManager (com.tencent.imsdk:imsdk): the in-memory IM cloud sends no offline pushes, so switching between foreground and background only succeeds. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void doForeground(V2TIMCallback callback) {
        callback.onSuccess();
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        callback.onSuccess();
    }
}
