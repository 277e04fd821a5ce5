/*
 * Wraps a single seh_value string with a plain getter and setter.
 */
package com.belretro.pjl.bean;

public class EngineHistoryBean {
    private String seh_value;

    public String getSeh_value() {
        return seh_value;
    }

    public void setSeh_value(String seh_value) {
        this.seh_value = seh_value;
    }
}
