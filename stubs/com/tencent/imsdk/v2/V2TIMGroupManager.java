/* Stand-in for the Tencent IM SDK's V2TIMGroupManager (com.tencent.imsdk:imsdk): groups of the in-memory IM cloud, their settings and muted members. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    static final int ERR_GROUP_NOT_FOUND = 10015;

    V2TIMGroupManager() {
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMGroupInfo> list = new ArrayList<>();
        for (Map.Entry<String, V2TIMGroupInfo> e : V2TIMManager.groups.entrySet()) {
            if (V2TIMManager.members(e.getKey()).contains(V2TIMManager.getInstance().getLoginUser())) {
                list.add(e.getValue());
            }
        }
        callback.onSuccess(list);
    }

    /** One result per id, with code 10015 for a group that does not exist. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMGroupInfo group = V2TIMManager.groups.get(id);
            results.add(group == null ? new V2TIMGroupInfoResult(ERR_GROUP_NOT_FOUND, "group not found", null)
                    : new V2TIMGroupInfoResult(0, "", group));
        }
        callback.onSuccess(results);
    }

    /** Changes the settings that info sets. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        V2TIMGroupInfo group = V2TIMManager.groups.get(info.getGroupID());
        if (group == null) {
            callback.onError(ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        group.merge(info);
        callback.onSuccess();
    }

    /** Mutes a member for seconds from now; 0 lifts the mute. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        // This stub checks only the login, the group and the target's membership; the SDK also
        // refuses the call unless the logged-in user is the group's owner or an admin.
        if (V2TIMManager.notLoggedIn(callback)) {
            return;
        }
        if (!V2TIMManager.groups.containsKey(groupID)) {
            callback.onError(ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (!V2TIMManager.members(groupID).contains(userID)) {
            callback.onError(10007, "not a group member");
            return;
        }
        Map<String, Long> mutes = V2TIMManager.mutes(groupID);
        if (seconds <= 0) {
            mutes.remove(userID);
        } else {
            mutes.put(userID, System.currentTimeMillis() / 1000 + seconds);
        }
        callback.onSuccess();
    }
}
