/* Stand-in for the Tencent IM SDK's V2TIMGroupInfoResult (com.tencent.imsdk:imsdk): one group's info or the reason it has none. */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfoResult {
    private int resultCode;
    private String resultMessage;
    private V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(int resultCode, String resultMessage, V2TIMGroupInfo groupInfo) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.groupInfo = groupInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }

    @Override
    public String toString() {
        return "V2TIMGroupInfoResult--->resultCode:" + resultCode + ", resultMessage:" + resultMessage;
    }
}
