/*
 * Holds thirteen values with plain getters and setters. Four are the mod2 fields that SuperModel2
 * also has, with the same names and types, and nine are mod3 fields. It does not extend
 * SuperModel2, so moving the shared four between the classes is a field-by-field copy.
 */
package com.belretro.pjl.bean;

public class SuperModel3 {
    private String mod2_id;
    private String mod2_name;
    private String mod2_start_year;
    private String mod2_end_year;
    private String mod3_id;
    private String mod3_name;
    /**
     * The mod3 years are ints while the mod2 years above are Strings, so the two pairs cannot be
     * compared directly. For example, matching mod3_start_year 2010 against mod2_start_year "2010"
     * needs Integer.parseInt or String.valueOf first. An unset mod3 year reads 0, not null.
     */
    private int mod3_start_year;
    private int mod3_end_year;
    /**
     * Engine, kw, cc, transmission and fuel are all Strings, so a numeric-looking value such as
     * mod3_kw is neither parsed nor checked.
     */
    private String mod3_engine;
    private String mod3_kw;
    private String mod3_cc;
    private String mod3_transmission;
    private String mod3_fuel;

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

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    public String getMod3_name() {
        return mod3_name;
    }

    public void setMod3_name(String mod3_name) {
        this.mod3_name = mod3_name;
    }

    public int getMod3_start_year() {
        return mod3_start_year;
    }

    /**
     * Accepts any int, including 0 or a negative number, and nothing compares it with
     * mod3_end_year.
     */
    public void setMod3_start_year(int mod3_start_year) {
        this.mod3_start_year = mod3_start_year;
    }

    public int getMod3_end_year() {
        return mod3_end_year;
    }

    public void setMod3_end_year(int mod3_end_year) {
        this.mod3_end_year = mod3_end_year;
    }

    public String getMod3_engine() {
        return mod3_engine;
    }

    public void setMod3_engine(String mod3_engine) {
        this.mod3_engine = mod3_engine;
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

    public String getMod3_transmission() {
        return mod3_transmission;
    }

    public void setMod3_transmission(String mod3_transmission) {
        this.mod3_transmission = mod3_transmission;
    }

    public String getMod3_fuel() {
        return mod3_fuel;
    }

    public void setMod3_fuel(String mod3_fuel) {
        this.mod3_fuel = mod3_fuel;
    }
}
