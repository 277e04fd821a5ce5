/*
 * Holds one flat record of brand, make and mod1/mod2/mod3 text values for a vehicle entry, with a
 * getter and setter per field and no other logic. Every setter assigns its argument as given, with
 * no checks, trimming or conversion, so a null or empty value is stored and later returned
 * unchanged. All fields are Strings except make_show_brand, which is an int and reads 0 until set;
 * the Strings read null until set.
 */
package com.belretro.pjl.bean;

/**
 * Unlike EpcDetail and EpcHead, this class does not implement Serializable, so passing an instance
 * to Java object serialization throws NotSerializableException unless the class is changed.
 */
public class EngineModel {


    /**
     * brand_id, brand_etk_id and brand_code are separate Strings with no rule tying them together
     * here, so code that needs them to agree must check that itself.
     */
    private String brand_id;
    private String brand_etk_id;
    private String brand_code;
    /**
     * Kept as an int, unlike the String make_show_brand in EpcModel4, so copying between the two
     * classes needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * null or non-numeric text.
     */
    private int make_show_brand;
    private String brand_name;
    private String make_name;
    /**
     * For mod1 and mod2 this class keeps only names, while for mod3 it keeps mod3_id plus
     * mod3_mod2_id, mod3_mod1_id, mod3_brand_id and mod3_make_id as separate Strings that nothing
     * here cross-checks.
     */
    private String mod1_name;
    private String mod2_name;
    private String mod3_id;
    private String mod3_mod2_id;
    private String mod3_mod1_id;
    private String mod3_brand_id;
    private String mod3_make_id;
    private String mod3_name;
    /**
     * Start and end years are Strings, so compareTo on them is lexical, not numeric: "999" sorts
     * after "2005", so parse them to numbers before any range check.
     */
    private String mod3_start_year;
    private String mod3_end_year;
    /**
     * mod3_kw and mod3_cc are also Strings; any arithmetic on them needs parsing first, and an
     * empty or null value must be handled by the caller.
     */
    private String mod3_kw;
    private String mod3_cc;
    private String mod3_engine;
    private String mod3_transmission;
    private String mod3_fuel;
    private String mod3_body;
    private String mod3_front_brake;
    private String mod3_rear_brake;
    private String mod3_parking_brake;
    private String mod3_drive;
    private String mod3_keyword;
    /**
     * mod3_cc_name is stored independently of mod3_cc; setting one does not update the other.
     */
    private String mod3_cc_name;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_etk_id() {
        return brand_etk_id;
    }

    public void setBrand_etk_id(String brand_etk_id) {
        this.brand_etk_id = brand_etk_id;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public int getMake_show_brand() {
        return make_show_brand;
    }

    public void setMake_show_brand(int make_show_brand) {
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

    public String getMod1_name() {
        return mod1_name;
    }

    public void setMod1_name(String mod1_name) {
        this.mod1_name = mod1_name;
    }

    public String getMod2_name() {
        return mod2_name;
    }

    public void setMod2_name(String mod2_name) {
        this.mod2_name = mod2_name;
    }

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    public String getMod3_mod2_id() {
        return mod3_mod2_id;
    }

    public void setMod3_mod2_id(String mod3_mod2_id) {
        this.mod3_mod2_id = mod3_mod2_id;
    }

    public String getMod3_mod1_id() {
        return mod3_mod1_id;
    }

    public void setMod3_mod1_id(String mod3_mod1_id) {
        this.mod3_mod1_id = mod3_mod1_id;
    }

    public String getMod3_brand_id() {
        return mod3_brand_id;
    }

    public void setMod3_brand_id(String mod3_brand_id) {
        this.mod3_brand_id = mod3_brand_id;
    }

    public String getMod3_make_id() {
        return mod3_make_id;
    }

    public void setMod3_make_id(String mod3_make_id) {
        this.mod3_make_id = mod3_make_id;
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

    public String getMod3_engine() {
        return mod3_engine;
    }

    public void setMod3_engine(String mod3_engine) {
        this.mod3_engine = mod3_engine;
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

    public String getMod3_body() {
        return mod3_body;
    }

    public void setMod3_body(String mod3_body) {
        this.mod3_body = mod3_body;
    }

    public String getMod3_front_brake() {
        return mod3_front_brake;
    }

    public void setMod3_front_brake(String mod3_front_brake) {
        this.mod3_front_brake = mod3_front_brake;
    }

    public String getMod3_rear_brake() {
        return mod3_rear_brake;
    }

    public void setMod3_rear_brake(String mod3_rear_brake) {
        this.mod3_rear_brake = mod3_rear_brake;
    }

    public String getMod3_parking_brake() {
        return mod3_parking_brake;
    }

    public void setMod3_parking_brake(String mod3_parking_brake) {
        this.mod3_parking_brake = mod3_parking_brake;
    }

    public String getMod3_drive() {
        return mod3_drive;
    }

    public void setMod3_drive(String mod3_drive) {
        this.mod3_drive = mod3_drive;
    }

    public String getMod3_keyword() {
        return mod3_keyword;
    }

    public void setMod3_keyword(String mod3_keyword) {
        this.mod3_keyword = mod3_keyword;
    }

    public String getMod3_cc_name() {
        return mod3_cc_name;
    }

    public void setMod3_cc_name(String mod3_cc_name) {
        this.mod3_cc_name = mod3_cc_name;
    }
}
