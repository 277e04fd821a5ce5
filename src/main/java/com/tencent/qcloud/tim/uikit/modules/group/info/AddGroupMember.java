/*
 * Holds the reply to the batch add-member request, which OkHttpUtil.addGroupMember parses with
 * Gson and passes to its listener. Gson fills fields by their exact names here, so these
 * capitalised names must match the reply's JSON keys; a renamed field would stay null or zero.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import java.util.List;

public class AddGroupMember {

    private String ActionStatus;
    private String ErrorInfo;
    private int ErrorCode;
    private List<MemberListBean> MemberList;

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String ActionStatus) {
        this.ActionStatus = ActionStatus;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public void setErrorInfo(String ErrorInfo) {
        this.ErrorInfo = ErrorInfo;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public List<MemberListBean> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<MemberListBean> MemberList) {
        this.MemberList = MemberList;
    }

    /**
     * One entry in the reply's MemberList, pairing an account id with an int Result code for that
     * member.
     */
    public static class MemberListBean {

        private String Member_Account;
        private int Result;

        public String getMember_Account() {
            return Member_Account;
        }

        public void setMember_Account(String Member_Account) {
            this.Member_Account = Member_Account;
        }

        public int getResult() {
            return Result;
        }

        public void setResult(int Result) {
            this.Result = Result;
        }
    }
}
