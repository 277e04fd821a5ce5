/*
 * Holds one record of nine String fields, each with a plain getter and setter and no checks, so
 * every field is null until set.
 */
package com.belretro.pjl.bean;

public class BrandType{
    private String mod3_engine;
    /**
     * A String identifier; equality of two BrandType objects does not use it, since equals is not
     * overridden.
     */
    private String mod3_id;
    private String mod2_name;
    private String mod3_name;
    /**
     * mod3_kw, mod3_cc and mod3_cylinder are Strings, so any arithmetic on them needs parsing
     * first, and parsing fails on null or non-numeric text.
     */
    private String mod3_kw;
    private String mod3_cc;
    private String mod3_cylinder;
    /**
     * Both years are Strings, so comparing them compares text rather than numbers, and nothing
     * checks that the start comes before the end.
     */
    private String mod3_start_year;
    private String mod3_end_year;

    public String getMod3_engine() {
        return mod3_engine;
    }

    public void setMod3_engine(String mod3_engine) {
        this.mod3_engine = mod3_engine;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }


    public String getMod2_name() {
        return mod2_name;
    }

    public void setMod2_name(String mod2_name) {
        this.mod2_name = mod2_name;
    }

    public String getMod3_name() {
        return mod3_name;
    }

    public void setMod3_name(String mod3_name) {
        this.mod3_name = mod3_name;
    }

    public String getMod3_kw() {
        return mod3_kw;
    }

    public void setMod3_kw(String mod3_kw) {
        this.mod3_kw = mod3_kw;
    }

    public String getMod3_cc() {
        return mod3_cc;
    }

    public void setMod3_cc(String mod3_cc) {
        this.mod3_cc = mod3_cc;
    }

    public String getMod3_cylinder() {
        return mod3_cylinder;
    }

    public void setMod3_cylinder(String mod3_cylinder) {
        this.mod3_cylinder = mod3_cylinder;
    }

    public String getMod3_start_year() {
        return mod3_start_year;
    }

    public void setMod3_start_year(String mod3_start_year) {
        this.mod3_start_year = mod3_start_year;
    }

    public String getMod3_end_year() {
        return mod3_end_year;
    }

    public void setMod3_end_year(String mod3_end_year) {
        this.mod3_end_year = mod3_end_year;
    }
}
