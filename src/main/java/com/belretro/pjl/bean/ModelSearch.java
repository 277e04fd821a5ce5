/*
 * Holds fourteen String fields (ids, names, years and engine data), each with a plain getter and
 * setter and no checks, so every field reads null until set. Unlike ModelBean it does not
 * implement Serializable, and unlike ModelDes it has no brand_id field, only brand_etk_id.
 */
package com.belretro.pjl.bean;

public class ModelSearch {
    private String mod3_id;//当前id
    /**
     * mod2_pc and mod2_cv carry the same inline comment but are separate fields; setting one
     * leaves the other null.
     */
    private String mod2_pc;//排量
    private String mod2_cv;//排量
    private String brand_etk_id;//id
    private String make_name;//厂商
    private String mod2_name;//子车系
    private String mod3_name;//车型名称
    /**
     * Both years are Strings; parse them before comparing, as text order would put "999" after
     * "2010".
     */
    private String mod3_start_year;//服务器当前年份
    private String mod3_end_year;//服务器结束年份
    /**
     * mod3_engine through mod3_fuel use the same names as in ModelDes, but nothing here converts
     * between the two types.
     */
    private String mod3_engine;
    private String mod3_kw;
    private String mod3_cc;
    private String mod3_transmission;
    private String mod3_fuel;

    /**
     * The getter and setter for mod3_id are separated by other accessors; both still just read and
     * write the one field.
     */
    public String getMod3_id() {
        return mod3_id;
    }

    public String getMod2_pc() {
        return mod2_pc;
    }

    public void setMod2_pc(String mod2_pc) {
        this.mod2_pc = mod2_pc;
    }

    public String getMod2_cv() {
        return mod2_cv;
    }

    public void setMod2_cv(String mod2_cv) {
        this.mod2_cv = mod2_cv;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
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

    public String getBrand_etk_id() {
        return brand_etk_id;
    }

    public void setBrand_etk_id(String brand_etk_id) {
        this.brand_etk_id = brand_etk_id;
    }
}
