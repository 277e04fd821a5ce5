/* Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo (com.tencent.imsdk:imsdk): push texts of a message; the stand-in cloud pushes nothing. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
