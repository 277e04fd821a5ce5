/*
 * Holds one flat mod3 record together with its brand, make, mod1 and mod2 context, plus a list of
 * Strings in listType, through plain getters and setters. Every value is a String apart from
 * listType, so numeric or year values need parsing by the caller, and each reads null until set.
 * Setters assign without checks, so null, empty or duplicate data passes through unchanged.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field is filled through its setter,
 * in any order.
 */
public class EpcModel4 {



    private String brand_id;
    private String mod1_id;
    private String brand_etk_id;
    private String mod3_id;
    /**
     * make_show_brand is a String here but an int in EngineModel; moving a value between the two
     * classes needs Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException
     * on null or non-numeric text such as an empty string.
     */
    private String make_show_brand;
    private String brand_name;
    private String make_name;
    private String mod2_name;
    private String mod3_name;
    /**
     * The mod3 years and the mod2 years are kept as separate pairs of Strings; nothing here checks
     * that a start year precedes its end year or that the two pairs relate in any way.
     */
    private String mod3_start_year;
    private String mod3_end_year;
    private String mod3_engine;
    /**
     * mod3_kw and mod3_cc are text, so parse them before arithmetic: Integer.parseInt("85") gives
     * 85, while an empty or non-numeric value throws NumberFormatException.
     */
    private String mod3_kw;
    private String mod3_cc;
    private String mod3_transmission;
    private String mod3_fuel;
    private String mod3_drive;
    private String mod3_parking_brake;
    private String mod3_body;
    private String mod3_front_brake;
    private String mod3_rear_brake;

    /**
     * The mod2 fields, mod3_chassis and mod3_start_stop are declared after the others, and their
     * accessors come first and last in the class, which has no effect on behaviour.
     */
    private String mod2_id;
    private String mod2_start_year;
    private String mod2_end_year;
    private String mod3_chassis;
    private String mod3_start_stop;

    /**
     * listType holds the list reference passed to setListType, not a copy, so changes made through
     * either reference are seen by both; it stays null until set.
     */
    private List<String> listType;

    public String getMod2_id() {
        return mod2_id;
    }

    public void setMod2_id(String mod2_id) {
        this.mod2_id = mod2_id;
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

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getMod1_id() {
        return mod1_id;
    }

    public void setMod1_id(String mod1_id) {
        this.mod1_id = mod1_id;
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

    public String getMod3_drive() {
        return mod3_drive;
    }

    public void setMod3_drive(String mod3_drive) {
        this.mod3_drive = mod3_drive;
    }

    public String getMod3_parking_brake() {
        return mod3_parking_brake;
    }

    public void setMod3_parking_brake(String mod3_parking_brake) {
        this.mod3_parking_brake = mod3_parking_brake;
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

    public List<String> getListType() {
        return listType;
    }

    /**
     * Assigns the reference directly; an empty list and null are both stored as given, so readers
     * of getListType must handle both.
     */
    public void setListType(List<String> listType) {
        this.listType = listType;


    }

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
