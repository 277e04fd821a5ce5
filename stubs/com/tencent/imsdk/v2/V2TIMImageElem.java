/* Stand-in for the Tencent IM SDK's V2TIMImageElem (com.tencent.imsdk:imsdk): the picture of a message, kept as the sender's file path. */
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private String path;

    public String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }
}
