/* Stand-in for TUIKit's IConversationProvider (com.tencent.qcloud.tim.uikit, not served): the rows of the conversation list. */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public interface IConversationProvider {
    List<ConversationInfo> getDataSource();
}
