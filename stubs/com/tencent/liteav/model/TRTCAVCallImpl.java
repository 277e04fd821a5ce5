/* Stand-in for LiteAV's TRTCAVCallImpl (com.tencent.liteav, audio/video calls through Tencent's TRTC cloud and the device's camera, not served): there is no call service here, so an invitation is not answered. */
package com.tencent.liteav.model;

import android.content.Context;
import android.util.Log;

public class TRTCAVCallImpl {
    private static TRTCAVCallImpl instance;

    public static TRTCAVCallImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    /** No call is ever running here. */
    public void stopCall() {
    }

    public void handleDialing(CallModel callModel, String sender) {
        Log.i("TRTCAVCallImpl", "no call service: invitation from " + sender + " not answered");
    }
}
