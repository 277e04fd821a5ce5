package com.belretro.pjl.message.action;

import com.belretro.pjl.utils.json.GsonHelper;

/**
 * An action with a type; its raw form is the whole action as JSON.
 */
public abstract class AbsAction implements Action {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRaw() {
        return GsonHelper.toJson(this);
    }
}
