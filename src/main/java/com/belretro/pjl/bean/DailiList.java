/*
 * Holds one nearby dealer entry as plain strings plus a list of strings, each with a getter and
 * setter and no derived values.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * 附近的经销商
 */
public class DailiList {

    /**
     * distance is text, so sorting entries by it as text puts "10" before "9"; parse it first.
     */
    private String distance;
    private String sha_comname;
    private String sha_tel;
    /**
     * sha_pct_ids is one string while sha_pct is a list, and nothing here keeps the two in step.
     */
    private String sha_pct_ids;
    /**
     * Longitude and latitude are strings, so they need parsing to double before any numeric use,
     * and that parse throws NumberFormatException on bad text.
     */
    private String sha_lng;
    private String sha_lat;
    private String sha_addr;
    private List<String> sha_pct;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSha_comname() {
        return sha_comname;
    }

    public void setSha_comname(String sha_comname) {
        this.sha_comname = sha_comname;
    }

    public String getSha_tel() {
        return sha_tel;
    }

    public void setSha_tel(String sha_tel) {
        this.sha_tel = sha_tel;
    }

    public String getSha_pct_ids() {
        return sha_pct_ids;
    }

    public void setSha_pct_ids(String sha_pct_ids) {
        this.sha_pct_ids = sha_pct_ids;
    }

    public String getSha_lng() {
        return sha_lng;
    }

    public void setSha_lng(String sha_lng) {
        this.sha_lng = sha_lng;
    }

    public String getSha_lat() {
        return sha_lat;
    }

    public void setSha_lat(String sha_lat) {
        this.sha_lat = sha_lat;
    }

    public String getSha_addr() {
        return sha_addr;
    }

    public void setSha_addr(String sha_addr) {
        this.sha_addr = sha_addr;
    }

    public List<String> getSha_pct() {
        return sha_pct;
    }

    public void setSha_pct(List<String> sha_pct) {
        this.sha_pct = sha_pct;
    }
}
