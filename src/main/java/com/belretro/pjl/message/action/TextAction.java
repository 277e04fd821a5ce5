/*
 * Action of type "chatMessage" wrapping one Message. getRaw serializes this whole object through
 * GsonHelper.
 */
package com.belretro.pjl.message.action;

import com.belretro.pjl.utils.json.GsonHelper;

public class TextAction extends AbsAction {

    private Message data;

    public TextAction(Message data) {
        this.data = data;
        setType("chatMessage");
    }

    public Message getData() {
        return data;
    }

    public void setData(Message data) {
        this.data = data;
    }

    @Override
    public String getRaw() {
        return GsonHelper.toJson(this);
    }
}
