/* Stand-in for the Tencent IM SDK's V2TIMGroupInfo (com.tencent.imsdk:imsdk): a group's settings in the in-memory IM cloud. */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    public static final int V2TIM_GROUP_ADD_FORBID = 0;
    public static final int V2TIM_GROUP_ADD_AUTH = 1;
    public static final int V2TIM_GROUP_ADD_ANY = 2;

    private String groupID;
    private String groupName;
    private String faceUrl;
    // null while not set, so that setGroupInfo changes only what the caller set
    private Boolean allMuted;
    private Integer groupAddOpt;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isAllMuted() {
        return allMuted != null && allMuted;
    }

    public void setAllMuted(boolean allMuted) {
        this.allMuted = allMuted;
    }

    public int getGroupAddOpt() {
        return groupAddOpt == null ? V2TIM_GROUP_ADD_AUTH : groupAddOpt;
    }

    public void setGroupAddOpt(int groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
    }

    void merge(V2TIMGroupInfo info) {
        if (info.groupName != null) groupName = info.groupName;
        if (info.faceUrl != null) faceUrl = info.faceUrl;
        if (info.allMuted != null) allMuted = info.allMuted;
        if (info.groupAddOpt != null) groupAddOpt = info.groupAddOpt;
    }
}
