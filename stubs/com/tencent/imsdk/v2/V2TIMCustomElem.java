/* Stand-in for the Tencent IM SDK's V2TIMCustomElem (com.tencent.imsdk:imsdk): the app-defined bytes of a message. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private byte[] data;
    private String description;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
