/*
 * Receives the OPPO push registration callback, which is only logged here. It also creates the
 * high-importance "tuikit" channel that OPPO pushes are posted on.
 */
package com.belretro.pjl.im.thirdpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * OPPO push registration result, and the notification channel that OPPO pushes of IM messages
 * arrive on.
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = "OPPOPushImpl";

    public void createNotificationChannel(Context context) {
        // Notification channels exist only from Android 8.0 (API 26), so on older versions and
        // with a null context nothing is done.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Creating a channel whose id already exists does not add a second one, so calling this
        // more than once is harmless.
        NotificationChannel channel = new NotificationChannel("tuikit", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        Log.i(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
    }
}
