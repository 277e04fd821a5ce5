/* Stand-in for the Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk, whose calls all go to an Android-only native library and Tencent's cloud): an in-memory IM cloud on this device that keeps users, friends, groups, conversations and messages (seeded from cloud.json beside it), so that chat screens log in, send and list. Callbacks answer at once, with the cloud's error codes. */
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    // the cloud's records; lists and sets are per user id, conversations per owner and conversation id
    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    static final Map<String, Set<String>> friends = new HashMap<>();
    static final Map<String, Set<String>> blackLists = new HashMap<>();
    static final Map<String, List<V2TIMFriendApplication>> applications = new HashMap<>();
    static final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    static final Map<String, Set<String>> groupMembers = new HashMap<>();
    static final Map<String, Map<String, Long>> groupMutes = new HashMap<>();
    static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();

    private String loginUser;

    // what the cloud holds before this device signs in (cloud.json): users' nicknames and the groups with their members
    static {
        JsonObject cloud = JsonParser.parseReader(new InputStreamReader(V2TIMManager.class.getResourceAsStream("cloud.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : cloud.getAsJsonObject("users").entrySet()) {
            user(e.getKey()).setNickname(e.getValue().getAsString());
        }
        for (JsonElement e : cloud.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            V2TIMGroupInfo group = new V2TIMGroupInfo();
            group.setGroupID(o.get("groupID").getAsString());
            group.setGroupName(o.get("groupName").getAsString());
            group.setGroupAddOpt(o.get("groupAddOpt").getAsInt());
            groups.put(group.getGroupID(), group);
            for (JsonElement member : o.getAsJsonArray("members")) {
                members(group.getGroupID()).add(member.getAsString());
            }
        }
    }

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }

    /** Any non-empty user id signs in; the signature is not checked on this device. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            callback.onError(6017, "userID is empty");
            return;
        }
        loginUser = userID;
        user(userID);
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        // This stub reports only LOGINED or LOGOUT, while the SDK also reports LOGINING while a
        // login is still under way.
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            if (id != null) {
                list.add(user(id));
            }
        }
        callback.onSuccess(list);
    }

    /** Changes the fields of the own profile that info sets. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        user(loginUser).merge(info);
        callback.onSuccess();
    }

    /** A group that lets anyone in takes the user at once; one that asks the admin files the request. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        V2TIMGroupInfo group = groups.get(groupID);
        if (group == null) {
            callback.onError(V2TIMGroupManager.ERR_GROUP_NOT_FOUND, "group not found");
        } else if (members(groupID).contains(loginUser)) {
            callback.onError(10013, "already a group member");
        } else if (group.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID) {
            callback.onError(10007, "the group takes no members");
        } else {
            if (group.getGroupAddOpt() == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
                members(groupID).add(loginUser);
            }
            callback.onSuccess();
        }
    }

    static V2TIMUserFullInfo user(String id) {
        V2TIMUserFullInfo info = users.get(id);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.userID = id;
            users.put(id, info);
        }
        return info;
    }

    static Set<String> friends(String owner) {
        return setOf(friends, owner);
    }

    static Set<String> blackList(String owner) {
        return setOf(blackLists, owner);
    }

    static Set<String> members(String groupID) {
        return setOf(groupMembers, groupID);
    }

    static List<V2TIMFriendApplication> applications(String owner) {
        List<V2TIMFriendApplication> list = applications.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            applications.put(owner, list);
        }
        return list;
    }

    static Map<String, Long> mutes(String groupID) {
        Map<String, Long> map = groupMutes.get(groupID);
        if (map == null) {
            map = new HashMap<>();
            groupMutes.put(groupID, map);
        }
        return map;
    }

    static Map<String, V2TIMConversation> conversations(String owner) {
        Map<String, V2TIMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    static V2TIMConversation conversation(String owner, int type, String peer, boolean create) {
        String id = (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer;
        V2TIMConversation conversation = conversations(owner).get(id);
        if (conversation == null && create) {
            conversation = new V2TIMConversation(type, peer);
            conversations(owner).put(id, conversation);
        }
        return conversation;
    }

    static boolean notLoggedIn(V2TIMCallback callback) {
        if (instance.loginUser != null) {
            return false;
        }
        callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
        return true;
    }

    static boolean notLoggedIn(V2TIMValueCallback<?> callback) {
        if (instance.loginUser != null) {
            return false;
        }
        callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
        return true;
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String key) {
        Set<String> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }
}
