/*
 * Holds a single String, modfield, with a plain getter and setter.
 */
package com.belretro.pjl.bean;

/**
 * 修改信息字段
 */
public class ModInfo {
    private String modfield;

    public String getModfield() {
        return modfield;
    }

    public void setModfield(String modfield) {
        this.modfield = modfield;
    }
}
