/*
 * Carries two string values, apid and appsid, through one getter and setter each, with no checks
 * or defaults and identity-only equality.
 */
package com.belretro.pjl.bean;

public class AndBean {

    private String apid;
    private String appsid;

    public String getApid() {
        return apid;
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    public String getAppsid() {
        return appsid;
    }

    public void setAppsid(String appsid) {
        this.appsid = appsid;
    }
}
