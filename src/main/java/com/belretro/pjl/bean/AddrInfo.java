/*
 * Gson-mapped holder of four string fields and two string lists, filled by field name except for
 * newX.
 */
package com.belretro.pjl.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddrInfo {
    /**
     * The JSON key is "new", a Java reserved word, so the field is named newX and mapped through
     * SerializedName.
     */
    @SerializedName("new")
    private String newX;
    private String full;
    /**
     * lng and lat are kept as strings, so callers must parse them before any numeric use.
     */
    private String lng;
    private String lat;
    /**
     * A list stays null when its key is absent from the JSON, so check it before iterating.
     */
    private List<String> pctids;
    private List<String> pcts;

    public String getNewX() {
        return newX;
    }

    public void setNewX(String newX) {
        this.newX = newX;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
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
