/*
 * Carries two String values, isact and cacheDate, through plain accessors. The date is neither
 * parsed nor checked here.
 */
package com.belretro.pjl.bean;

public class ImActUser {
    private String isact;
    private String cacheDate;

    public String getCacheDate() {
        return cacheDate;
    }

    public void setCacheDate(String cacheDate) {
        this.cacheDate = cacheDate;
    }

    public String getIsact() {
        return isact;
    }

    public void setIsact(String isact) {
        this.isact = isact;
    }
}
