/* Stand-in for the Tencent IM SDK's V2TIMTextElem (com.tencent.imsdk:imsdk): the text of a message. */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "V2TIMTextElem--->text:" + text;
    }
}
