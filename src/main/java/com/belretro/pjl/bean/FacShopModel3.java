/*
 * A flat holder of fourteen string fields that mixes brand, make, mod2 and mod3 values in one
 * object, each with a getter and setter and no checks. Unlike FacShopModel1 and FacShopModel2,
 * nothing here is nested, so one instance carries names from several levels at once and callers
 * read them without walking lists.
 */
package com.belretro.pjl.bean;

public class FacShopModel3{

    /**
     * brand_etk_id, make_show_brand and brand_name are three separate strings; setting one never
     * fills the others.
     */
    private String brand_etk_id;
    private String make_show_brand;
    private String brand_name;
    /**
     * Has the same name as a field in FacShopModel2 but is a separate value held here; changing a
     * FacShopModel2 does not update it.
     */
    private String mod2_name;
    private String mod3_id;
    private String mod3_name;
    /**
     * The years are strings, and string comparison matches numeric order only when both have the
     * same number of digits, so parse them before range checks.
     */
    private String mod3_start_year;
    private String mod3_end_year;
    private String mod3_engine;
    /**
     * kW and cc are text, so filtering or totalling by size needs parsing, and Integer.parseInt
     * throws on null or empty input.
     */
    private String mod3_kw;
    private String mod3_cc;
    private String mod3_transmission;
    private String mod3_fuel;
    /**
     * Declared last but behaves like every other field here: null until setMake_name runs.
     */
    private String make_name;

    public String getBrand_etk_id() {
        return brand_etk_id;
    }

    public void setBrand_etk_id(String brand_etk_id) {
        this.brand_etk_id = brand_etk_id;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    public String getMake_show_brand() {
        return make_show_brand;
    }

    public void setMake_show_brand(String make_show_brand) {
        this.make_show_brand = make_show_brand;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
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
