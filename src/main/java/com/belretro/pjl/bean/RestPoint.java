/*
 * Wraps a single uil_has string, which stays null until setUil_has is called.
 */
package com.belretro.pjl.bean;

public class RestPoint {

    private String uil_has;

    public String getUil_has() {
        return uil_has;
    }

    public void setUil_has(String uil_has) {
        this.uil_has = uil_has;
    }
}
