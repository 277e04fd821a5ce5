/*
 * Models a status reply. It holds an action status, an error text, a numeric error code and a list
 * of per-account results, each with a plain getter and setter.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class ImStatusMsg {

    /**
     * The fields keep their capitalised names, so anything that binds by field name must use
     * ActionStatus, ErrorInfo, ErrorCode and QueryResult exactly as written.
     */
    private String ActionStatus;
    private String ErrorInfo;
    /**
     * ErrorCode is a primitive int, so when it is never set it reads 0, not null. An unset code
     * therefore cannot be told apart from an explicit 0.
     */
    private int ErrorCode;
    private List<QueryResultBean> QueryResult;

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

    public List<QueryResultBean> getQueryResult() {
        return QueryResult;
    }

    public void setQueryResult(List<QueryResultBean> QueryResult) {
        this.QueryResult = QueryResult;
    }

    /**
     * Each entry pairs an account string with a state string. Both are text and stay null until
     * set.
     */
    public static class QueryResultBean {

        private String To_Account;
        private String State;

        public String getTo_Account() {
            return To_Account;
        }

        public void setTo_Account(String To_Account) {
            this.To_Account = To_Account;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }
    }
}
