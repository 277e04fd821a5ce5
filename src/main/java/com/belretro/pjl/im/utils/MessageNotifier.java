/*
 * Turns an incoming V2TIMMessage into a ChatInfo and posts or replaces one notification per chat,
 * creating its channel first on Android 8.0 and later. Tapping the notification broadcasts to
 * NotificationBroadcastReceiver with that ChatInfo. The tap target and the notification slot are
 * both keyed by the chat id's hashCode. clearNotifications cancels every notification of the app
 * at once.
 */
package com.belretro.pjl.im.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.im.NotificationBroadcastReceiver;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * Posts a notification per chat for messages that arrive while the app is in the background. A
 * tap reaches NotificationBroadcastReceiver with the chat under "chatInfo".
 */
public class MessageNotifier {
    private static final String CHANNEL_ID = "im_message";
    private static MessageNotifier instance;

    /**
     * Created lazily on first call and kept for the life of the process.
     */
    public static MessageNotifier getInstance() {
        if (instance == null) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    public void showNotification(V2TIMMessage msg) {
        if (msg == null) {
            return;
        }
        Context context = App.getAppContext();
        ChatInfo chatInfo = new ChatInfo();
        // A message with a group id belongs to a group chat keyed by that id. Otherwise it is a
        // one-to-one chat keyed by the sender, so all messages from the same person share one
        // chat.
        if (msg.getGroupID() != null) {
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            chatInfo.setId(msg.getGroupID());
        } else {
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(msg.getSender());
        }
        // A null or empty nickname falls back to the sender's id. The title is used both as the
        // chat name and as the notification title.
        String title = msg.getNickName() == null || msg.getNickName().isEmpty() ? msg.getSender() : msg.getNickName();
        chatInfo.setChatName(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created on every call. Re-creating an existing id changes nothing, so
            // the first message of a session makes sure the channel exists.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra("chatInfo", chatInfo);
        // Example: chat id "g1" gives request code "g1".hashCode(). A null id gives 0, so every
        // chat with a null id shares one PendingIntent and one notification slot.
        int id = chatInfo.getId() == null ? 0 : chatInfo.getId().hashCode();
        // Because the request code is per chat, each chat has its own PendingIntent.
        // FLAG_UPDATE_CURRENT swaps in the newest ChatInfo extra for that chat. FLAG_IMMUTABLE is
        // required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.pjl_launcher)
                .setContentTitle(title)
                .setContentText(MessageInfoUtil.summary(MessageInfoUtil.TIMMessage2MessageInfo(msg)))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The tag CHANNEL_ID and the id together pick the slot, so a newer message in the same
        // chat replaces that chat's notification instead of stacking a new one.
        NotificationManagerCompat.from(context).notify(CHANNEL_ID, id, builder.build());
    }

    public void clearNotifications() {
        // This cancels all of this app's notifications, including ones not posted by this class.
        NotificationManagerCompat.from(App.getAppContext()).cancelAll();
    }
}
