/*
 * Holds an error code, error text and two time values. The C2C time is a long but the group time
 * is an int, so the group value cannot hold anything above 2147483647.
 */
package com.belretro.pjl.bean;

public class GetNoSpeaking {

    /**
     * Field names start with a capital letter and the setters assign without this., which works
     * only because each parameter name differs in case. Renaming a parameter to match its field
     * would turn the assignment into a self-assignment.
     */
    private long C2CmsgNospeakingTime;
    private int ErrorCode;
    private String ErrorInfo;
    private int GroupmsgNospeakingTime;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return ErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        ErrorInfo = errorInfo;
    }

    public long getC2CmsgNospeakingTime() {
        return C2CmsgNospeakingTime;
    }

    public void setC2CmsgNospeakingTime(long c2CmsgNospeakingTime) {
        C2CmsgNospeakingTime = c2CmsgNospeakingTime;
    }

    public int getGroupmsgNospeakingTime() {
        return GroupmsgNospeakingTime;
    }

    public void setGroupmsgNospeakingTime(int groupmsgNospeakingTime) {
        GroupmsgNospeakingTime = groupmsgNospeakingTime;
    }
}
