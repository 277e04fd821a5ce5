/*
 * Holds one unitag string with a plain getter and setter.
 */
package com.belretro.pjl.bean;

public class WeixinId {
    private String unitag;

    public String getUnitag() {
        return unitag;
    }

    public void setUnitag(String unitag) {
        this.unitag = unitag;
    }
}
