/* Stand-in for the Tencent IM SDK's V2TIMConversationManager (com.tencent.imsdk:imsdk): lists and deletes the logged-in user's conversations in the in-memory IM cloud. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** Newest conversation first; nextSeq is the index to go on from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>(V2TIMManager.conversations(V2TIMManager.getInstance().getLoginUser()).values());
        Collections.sort(all, (a, b) -> Long.compare(time(b), time(a)));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        callback.onSuccess(new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        V2TIMManager.conversations(V2TIMManager.getInstance().getLoginUser()).remove(conversationID);
        callback.onSuccess();
    }

    private static long time(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getTimestamp();
    }
}
