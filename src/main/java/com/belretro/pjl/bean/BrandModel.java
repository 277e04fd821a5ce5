/*
 * Holds four string values for one model entry, each stored and returned unchanged. The start and
 * end years stay as text, so range checks or numeric sorting need parsing by the caller, and
 * values never set read null.
 */
package com.belretro.pjl.bean;

public class BrandModel {

    private String mod2_id;
    private String mod2_name;
    private String mod2_start_year;
    private String mod2_end_year;

    public String getMod2_id() {
        return mod2_id;
    }

    public void setMod2_id(String mod2_id) {
        this.mod2_id = mod2_id;
    }

    public String getMod2_name() {
        return mod2_name;
    }

    public void setMod2_name(String mod2_name) {
        this.mod2_name = mod2_name;
    }

    public String getMod2_start_year() {
        return mod2_start_year;
    }

    public void setMod2_start_year(String mod2_start_year) {
        this.mod2_start_year = mod2_start_year;
    }

    public String getMod2_end_year() {
        return mod2_end_year;
    }

    public void setMod2_end_year(String mod2_end_year) {
        this.mod2_end_year = mod2_end_year;
    }
}
