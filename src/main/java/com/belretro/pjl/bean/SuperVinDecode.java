/*
 * Holds the result of a VIN decode as a flat set of text values plus one list of strings, filled
 * and read only through plain getters and setters. No method transforms, parses or checks
 * anything, so every value comes back exactly as it was set, and an unset field reads as null.
 * Each accessor touches only its own field, so there is no call order to respect and callers may
 * fill any subset. The class holds no lock, so sharing one instance across threads needs outside
 * synchronization.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * 超级VIN码 解码bean
 */
public class SuperVinDecode {
    /**
     * The first block of names (make, brand, mod1, mod2) sits beside a mod3 block that has its own
     * brand and make ids; nothing here keeps brand_id equal to mod3_brand_id, so a caller that
     * needs them to agree must compare them itself.
     */
    private String make_show_brand;
    private String brand_id;
    private String brand_name;
    private String make_name;
    private String mod1_name;
    private String mod2_name;
    private String brand_etk_id;
    /**
     * Every mod3_ value is a String, including the ones that sound numeric, so no number format is
     * enforced: any text is accepted and returned unchanged.
     */
    private String mod3_id;
    /**
     * These four ids link the mod3 record to other records by value only, not by object reference,
     * so changing mod1_name or mod2_name leaves them untouched and the reverse.
     */
    private String mod3_mod2_id;
    private String mod3_mod1_id;
    private String mod3_brand_id;
    private String mod3_make_id;
    private String mod3_name;
    /**
     * Start and end years are two independent strings, so this class never checks that the start
     * is not after the end or that either is a valid year; a range or ordering test must parse
     * them first, for example with Integer.parseInt("2015"), which throws NumberFormatException on
     * non-numeric text.
     */
    private String mod3_start_year;
    private String mod3_end_year;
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
    private String mod3_cc_name;
    private String mod3_engine_format;
    /**
     * mod3_imgs is a single String rather than a collection like listType, so any splitting of it
     * into parts happens outside this class.
     */
    private String mod3_imgs;
    private String mod3_start_stop;
    private String mod3_chassis;
    private String mod3_drive_short;
    private String mod3_atime;
    private String mod3_etime;
    /**
     * The three vin_year values are stored apart from mod3_start_year and mod3_end_year and no
     * code links them, so a vin_year outside that span is kept as is.
     */
    private String vin_year;
    private String vin_year_style;
    private String vin_year_name;

    /**
     * The only non-String field; it starts as null rather than an empty list, so readers must
     * null-check before iterating.
     */
    private List<String> listType;

    public String getMake_show_brand() {
        return make_show_brand;
    }

    public void setMake_show_brand(String make_show_brand) {
        this.make_show_brand = make_show_brand;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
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

    public String getMod3_cc_name() {
        return mod3_cc_name;
    }

    public void setMod3_cc_name(String mod3_cc_name) {
        this.mod3_cc_name = mod3_cc_name;
    }

    public String getMod3_engine_format() {
        return mod3_engine_format;
    }

    public void setMod3_engine_format(String mod3_engine_format) {
        this.mod3_engine_format = mod3_engine_format;
    }

    public String getMod3_imgs() {
        return mod3_imgs;
    }

    public void setMod3_imgs(String mod3_imgs) {
        this.mod3_imgs = mod3_imgs;
    }

    public String getMod3_drive_short() {
        return mod3_drive_short;
    }

    public void setMod3_drive_short(String mod3_drive_short) {
        this.mod3_drive_short = mod3_drive_short;
    }

    public String getMod3_atime() {
        return mod3_atime;
    }

    public void setMod3_atime(String mod3_atime) {
        this.mod3_atime = mod3_atime;
    }

    public String getMod3_etime() {
        return mod3_etime;
    }

    public void setMod3_etime(String mod3_etime) {
        this.mod3_etime = mod3_etime;
    }

    public String getVin_year() {
        return vin_year;
    }

    public void setVin_year(String vin_year) {
        this.vin_year = vin_year;
    }

    public String getVin_year_style() {
        return vin_year_style;
    }

    public void setVin_year_style(String vin_year_style) {
        this.vin_year_style = vin_year_style;
    }

    public String getVin_year_name() {
        return vin_year_name;
    }

    public void setVin_year_name(String vin_year_name) {
        this.vin_year_name = vin_year_name;
    }

    /**
     * Returns the same list object that was stored, not a copy, so adding or removing through the
     * returned list changes this bean's contents too.
     */
    public List<String> getListType() {
        return listType;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getListType; passing null clears the field.
     */
    public void setListType(List<String> listType) {
        this.listType = listType;
    }

    /**
     * The start_stop and chassis accessors come after the listType pair rather than in field
     * order, but they behave like every other String accessor here: store and return the reference
     * with no check.
     */
    public String getMod3_start_stop() {
        return mod3_start_stop;
    }

    public void setMod3_start_stop(String mod3_start_stop) {
        this.mod3_start_stop = mod3_start_stop;
    }

    public String getMod3_chassis() {
        return mod3_chassis;
    }

    public void setMod3_chassis(String mod3_chassis) {
        this.mod3_chassis = mod3_chassis;
    }


}
