/*
 * Data holder for a group's muted-member reply: action status, error code, group id and a list of
 * muted members. Unlike AddGroupMember it has no ErrorInfo field. Fields are plain get/set pairs
 * with no checks, so a missing value stays null for strings, the list and GroupId, and zero for
 * ErrorCode.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import java.util.List;

public class ImShutted {

    private String ActionStatus;
    private int ErrorCode;
    private String GroupId;
    private List<ShuttedUinListBean> ShuttedUinList;

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String ActionStatus) {
        this.ActionStatus = ActionStatus;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public List<ShuttedUinListBean> getShuttedUinList() {
        return ShuttedUinList;
    }

    public void setShuttedUinList(List<ShuttedUinListBean> ShuttedUinList) {
        this.ShuttedUinList = ShuttedUinList;
    }

    /**
     * One muted member, pairing an account id with a ShuttedUntil value.
     */
    public static class ShuttedUinListBean {

        private String Member_Account;
        /**
         * Stored as a long, so values beyond int range fit without overflow.
         */
        private long ShuttedUntil;

        public String getMember_Account() {
            return Member_Account;
        }

        public void setMember_Account(String Member_Account) {
            this.Member_Account = Member_Account;
        }

        public long getShuttedUntil() {
            return ShuttedUntil;
        }

        public void setShuttedUntil(long ShuttedUntil) {
            this.ShuttedUntil = ShuttedUntil;
        }
    }
}
