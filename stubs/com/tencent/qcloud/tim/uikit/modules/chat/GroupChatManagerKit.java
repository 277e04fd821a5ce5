/* Stand-in for TUIKit's GroupChatManagerKit (com.tencent.qcloud.tim.uikit, not served): the kit's group chat state; group chats here go straight through the IM SDK, so it holds none. */
package com.tencent.qcloud.tim.uikit.modules.chat;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit instance = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return instance;
    }
}
