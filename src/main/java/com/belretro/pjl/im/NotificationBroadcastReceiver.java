/*
 * Turns a tapped chat notification into navigation. It reads a ChatInfo stored under "chatInfo" in
 * the broadcast extras and starts MainActivity with that object in the intent, packed through
 * IntentMapUtils.
 */
package com.belretro.pjl.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.belretro.binding.App;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.HashMap;
import java.util.Map;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no extras are ignored.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // The instanceof test also rejects a missing entry, since null is never an instance.
        if (intent.getExtras().getSerializable("chatInfo") instanceof ChatInfo) {
            ChatInfo chatInfo = (ChatInfo) intent.getExtras().getSerializable("chatInfo");
            ImLog.info("NotificationBroadcastRe", "bundle: " + chatInfo.getChatName());
            Intent chatIntent = new Intent(App.getAppContext(), MainActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Map<String, Object> map = new HashMap<>();
            map.put("chatInfo", chatInfo);
            IntentMapUtils.putMapInIntent(chatIntent, map);
            App.getAppContext().startActivity(chatIntent);
        }
    }
}
