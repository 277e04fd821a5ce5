/*
 * Holds one text value, null until set, with no other state.
 */
package com.belretro.pjl.bean;

public class YpModels {
    private String model_des;

    public String getModel_des() {
        return model_des;
    }

    public void setModel_des(String model_des) {
        this.model_des = model_des;
    }
}
