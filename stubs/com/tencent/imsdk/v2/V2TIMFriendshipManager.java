/* Stand-in for the Tencent IM SDK's V2TIMFriendshipManager (com.tencent.imsdk:imsdk): friends, friend requests and blacklists of the in-memory IM cloud, with the cloud's result codes. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        // Each entry is built by V2TIMFriendInfo.of, which sets no remark, so getFriendRemark is
        // null here; the real SDK returns the remark kept for that friend.
        callback.onSuccess(infos(V2TIMManager.friends(V2TIMManager.getInstance().getLoginUser())));
    }

    /**
     * The target's add-friend setting decides: allow-any makes both friends (code 0), need-confirm
     * files a request that waits for the target (30539), deny-any refuses (30516). Blacklists come
     * first (30525 when the target blacklisted me, 30515 when I did), and a friend gives 30001.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        String me = V2TIMManager.getInstance().getLoginUser();
        String to = application.userID;
        if (to == null || to.isEmpty() || to.equals(me)) {
            callback.onError(30003, "invalid user");
            return;
        }
        int code;
        String info = "";
        if (V2TIMManager.blackList(to).contains(me)) {
            code = 30525;
        } else if (V2TIMManager.blackList(me).contains(to)) {
            code = 30515;
        } else if (V2TIMManager.friends(me).contains(to)) {
            code = 30001;
            info = "Err_SNS_FriendAdd_Friend_Exist";
        } else if (V2TIMManager.user(to).getAllowType() == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
            code = 30516;
        } else if (V2TIMManager.user(to).getAllowType() == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
            code = 0;
            befriend(me, to);
        } else {
            code = 30539;
            file(to, me, application, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN);
            file(me, to, application, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT);
        }
        callback.onSuccess(new V2TIMFriendOperationResult(to, code, info));
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        V2TIMFriendApplicationResult result = new V2TIMFriendApplicationResult();
        result.friendApplicationList = new ArrayList<>(V2TIMManager.applications(V2TIMManager.getInstance().getLoginUser()));
        for (V2TIMFriendApplication application : result.friendApplicationList) {
            // Every incoming request counts as unread here, since the stub keeps no read mark; in
            // the real SDK the count drops once requests are marked read.
            if (application.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                result.unreadCount++;
            }
        }
        callback.onSuccess(result);
    }

    /** Both become friends and the request leaves both lists. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        String me = V2TIMManager.getInstance().getLoginUser();
        if (!drop(me, application.userID)) {
            callback.onError(30614, "no such friend request");
            return;
        }
        drop(application.userID, me);
        // The stub ignores responseType and always makes the friendship two-way, whereas in the
        // real SDK V2TIM_FRIEND_ACCEPT_AGREE adds a one-way friend and only
        // V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD adds both ways.
        befriend(me, application.userID);
        callback.onSuccess(new V2TIMFriendOperationResult(application.userID, 0, ""));
    }

    /** A blacklisted user is no longer a friend. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        String me = V2TIMManager.getInstance().getLoginUser();
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMManager.blackList(me).add(id);
            V2TIMManager.friends(me).remove(id);
            V2TIMManager.friends(id).remove(me);
            results.add(new V2TIMFriendOperationResult(id, 0, ""));
        }
        callback.onSuccess(results);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String id : userIDList) {
            boolean removed = V2TIMManager.blackList(V2TIMManager.getInstance().getLoginUser()).remove(id);
            results.add(new V2TIMFriendOperationResult(id, removed ? 0 : 31704, removed ? "" : "not in blacklist"));
        }
        callback.onSuccess(results);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(infos(V2TIMManager.blackList(V2TIMManager.getInstance().getLoginUser())));
    }

    private static List<V2TIMFriendInfo> infos(Iterable<String> ids) {
        List<V2TIMFriendInfo> list = new ArrayList<>();
        for (String id : ids) {
            list.add(V2TIMFriendInfo.of(id));
        }
        return list;
    }

    private static void befriend(String a, String b) {
        V2TIMManager.friends(a).add(b);
        V2TIMManager.friends(b).add(a);
    }

    /** Files a request in owner's list, replacing an older one with the same user. */
    private static void file(String owner, String other, V2TIMFriendAddApplication request, int type) {
        drop(owner, other);
        V2TIMFriendApplication application = new V2TIMFriendApplication();
        V2TIMUserFullInfo profile = V2TIMManager.user(other);
        application.userID = other;
        application.nickname = profile.getNickName();
        application.faceUrl = profile.getFaceUrl();
        application.addTime = System.currentTimeMillis() / 1000;
        application.addSource = request.addSource;
        application.addWording = request.addWording;
        application.type = type;
        V2TIMManager.applications(owner).add(0, application);
    }

    private static boolean drop(String owner, String other) {
        boolean dropped = false;
        for (Iterator<V2TIMFriendApplication> it = V2TIMManager.applications(owner).iterator(); it.hasNext(); ) {
            if (it.next().userID.equals(other)) {
                it.remove();
                dropped = true;
            }
        }
        return dropped;
    }
}
