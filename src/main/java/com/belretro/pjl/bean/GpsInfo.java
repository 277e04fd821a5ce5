/*
 * Holds a full address, a short address, a distance string and two string lists, pctids and pcts.
 * Nothing keeps the two lists the same length or aligned by index, so code that pairs them must
 * check their sizes. The distance is text and needs parsing before any arithmetic.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class GpsInfo {

    private String full_addr;
    private String mini_addr;
    private String distance;
    private List<String> pctids;
    private List<String> pcts;

    public String getFull_addr() {
        return full_addr;
    }

    public void setFull_addr(String full_addr) {
        this.full_addr = full_addr;
    }

    public String getMini_addr() {
        return mini_addr;
    }

    public void setMini_addr(String mini_addr) {
        this.mini_addr = mini_addr;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<String> getPctids() {
        return pctids;
    }

    public void setPctids(List<String> pctids) {
        this.pctids = pctids;
    }

    public List<String> getPcts() {
        return pcts;
    }

    public void setPcts(List<String> pcts) {
        this.pcts = pcts;
    }
}
