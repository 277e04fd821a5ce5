/* Stand-in for the Tencent IM SDK's V2TIMFriendInfo (com.tencent.imsdk:imsdk): a friend or blacklist entry with the user's profile. */
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private String userID;
    private String friendRemark;
    private V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }

    static V2TIMFriendInfo of(String userID) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.userID = userID;
        info.userProfile = V2TIMManager.user(userID);
        return info;
    }
}
