/* Stand-in for the Tencent IM SDK's V2TIMUserFullInfo (com.tencent.imsdk:imsdk): a user's profile in the in-memory IM cloud. */
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    String userID;
    private String nickName;
    private String faceUrl;
    private String selfSignature;
    // the fields a caller sets are the ones setSelfInfo changes; -1 means "not set"
    private int gender = -1;
    private int allowType = -1;
    private HashMap<String, byte[]> customInfo;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public int getGender() {
        return Math.max(gender, 0);
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** A user who never chose asks for confirmation, as the IM cloud's default does. */
    public int getAllowType() {
        return allowType < 0 ? V2TIM_FRIEND_NEED_CONFIRM : allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo == null ? new HashMap<String, byte[]>() : customInfo;
    }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    /** Copies the fields that info sets onto this profile. */
    void merge(V2TIMUserFullInfo info) {
        if (info.nickName != null) nickName = info.nickName;
        if (info.faceUrl != null) faceUrl = info.faceUrl;
        if (info.selfSignature != null) selfSignature = info.selfSignature;
        if (info.gender >= 0) gender = info.gender;
        if (info.allowType >= 0) allowType = info.allowType;
        if (info.customInfo != null) {
            if (customInfo == null) customInfo = new HashMap<>();
            customInfo.putAll(info.customInfo);
        }
    }

    @Override
    public String toString() {
        return "V2TIMUserFullInfo--->userID:" + userID + ", nickName:" + nickName + ", allowType:" + getAllowType();
    }
}
