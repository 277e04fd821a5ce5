package com.belretro.pjl.im.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.belretro.binding.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * The app's look of the chat: 15sp message text, white on the own (red) bubbles, dark on the
 * others'.
 */
public class ChatLayoutHelper {
    private final Context context;

    public ChatLayoutHelper(Context context) {
        this.context = context;
    }

    public void customizeChatLayout(ChatLayout layout) {
        MessageLayout.Properties properties = MessageLayout.Properties.getInstance();
        properties.setChatContextFontSize(15);
        properties.setRightChatContentFontColor(ContextCompat.getColor(context, R.color.white));
        properties.setLeftChatContentFontColor(ContextCompat.getColor(context, R.color.gray_33));
    }
}
