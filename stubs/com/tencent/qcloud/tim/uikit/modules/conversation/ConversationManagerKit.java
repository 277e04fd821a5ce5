/* Stand-in for TUIKit's ConversationManagerKit (com.tencent.qcloud.tim.uikit, not served): turns the IM SDK's conversations into list rows (platform-service row first, then pinned, then newest) and tells watchers the unread total. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private final Set<String> topIds = new HashSet<>();
    private int unreadTotal;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Loads every conversation of the logged-in user; nothing is handed on while logged out. */
    public void loadConversation(final LoadCallback callback) {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e("ConversationManagerKit", "loadConversation error:" + code + ", desc:" + desc);
            }

            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> top = new ArrayList<>();
                List<ConversationInfo> rest = new ArrayList<>();
                int unread = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    ConversationInfo info = toInfo(conversation);
                    unread += info.getUnRead();
                    (info.isTop() ? top : rest).add(info);
                }
                ConversationInfo service = new ConversationInfo();
                service.setType(ConversationInfo.TYPE_SERVICE);
                service.setId("");
                service.setTitle("官方服务");
                List<ConversationInfo> rows = new ArrayList<>();
                rows.add(service);
                rows.addAll(top);
                rows.addAll(rest);
                ConversationProvider provider = new ConversationProvider();
                provider.setDataSource(rows);
                setUnread(unread);
                if (callback != null) {
                    callback.onLoaded(provider);
                }
            }
        });
    }

    public void setConversationTop(ConversationInfo info) {
        if (!topIds.remove(info.getConversationId())) {
            topIds.add(info.getConversationId());
        }
    }

    public void deleteConversation(ConversationInfo info) {
        topIds.remove(info.getConversationId());
        V2TIMManager.getConversationManager().deleteConversation(info.getConversationId(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e("ConversationManagerKit", "deleteConversation error:" + code + ", desc:" + desc);
            }

            @Override
            public void onSuccess() {
                refreshUnread();
            }
        });
    }

    /** Counts the unread messages again and tells the watchers. */
    public void refreshUnread() {
        loadConversation(null);
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
            watcher.updateUnread(unreadTotal);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    private void setUnread(int unread) {
        unreadTotal = unread;
        for (MessageUnreadWatcher watcher : new ArrayList<>(watchers)) {
            watcher.updateUnread(unread);
        }
    }

    private ConversationInfo toInfo(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setType(conversation.getType());
        info.setGroup(group);
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        info.setTitle(conversation.getShowName());
        info.setIconUrl(conversation.getFaceUrl());
        info.setUnRead(conversation.getUnreadCount());
        info.setTop(topIds.contains(conversation.getConversationID()));
        if (conversation.getLastMessage() != null) {
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage()));
            info.setLastMessageTime(conversation.getLastMessage().getTimestamp());
        }
        return info;
    }

    public interface LoadCallback {
        void onLoaded(ConversationProvider provider);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
