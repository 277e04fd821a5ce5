/*
 * Holds one vehicle model entry as a flat set of strings, string lists and a selection flag, for
 * use as a row in an expandable multi-type list built on BaseRecyclerViewAdapterHelper. It reports
 * item type 2 and level 2. That sets it apart from VinShopTitle rows (type 1, level 1), places it
 * one level below them, and matches VinShopTitle's declared sub-item type. Apart from those two
 * constants it has only accessors: each value is stored and returned as given, with no parsing,
 * copying or checks. Being Serializable lets a whole entry go through Java serialization.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Empty is fixed as the sub-item type, so any children held in the inherited sub-item list must be
 * Empty instances.
 */
public class VinShopMore extends AbstractExpandableItem<Empty>implements MultiItemEntity, Serializable {
    private String brand_name;
    private String make_name;
    private String mod1_name;
    private String mod2_name;
    private String brand_etk_id;
    private String mod3_id;
    private String mod3_mod2_id;
    private String mod3_mod1_id;
    private String mod3_brand_id;
    private String mod3_make_id;
    private String mod3_name;

    private String mod3_start_year;
    private String mod3_end_year;

    /**
     * Kept as one string, while the two related kw fields below are lists, so code that reads them
     * must handle both shapes.
     */
    private String mod3_kw;//功率

    /**
     * Both lists are null until set. The setters keep the passed reference and the getters hand
     * that same reference back, so a caller that edits a returned list also changes this entry.
     */
    private List<String>mod3_jgl_kw;
    private List<String>mod3_ed_kw;//额定

    private String mod3_cc;//排量
    private String mod3_engine;//发动机
    private String mod3_transmission;//变速箱
    private String mod3_fuel;//燃料
    private String mod3_body;//车身
    private String mod3_front_brake;//制动
    private String mod3_rear_brake;//制动
    private String mod3_parking_brake;//制动
    private String mod3_drive;//驱动
    private String mod3_cc_name;
    /**
     * Kept as a String here, while VinShopTitle stores vin_year as an int, so copying between the
     * two needs a conversion. For example, Integer.parseInt("2015") gives 2015, and a non-numeric
     * value throws NumberFormatException.
     */
    private String vin_year;
    private String brand_code;
    private String mod3_keyword;
    /**
     * False until setChoose(true) is called. As a plain field it is part of this object's
     * serialized state, whereas VinShopTitle leaves its own choose flag out of its parcel.
     */
    private boolean choose;//注入是否勾选

    private String make_show_brand;

    private String brand_id;
    private String mod_pic;

    /**
     * A string property in its own right, separate from the Empty type used for sub-items.
     */
    private String empty;

    /**
     * Stored independently of vin_year, vin_year_name and vin_year_style; nothing in this class
     * keeps those values in step.
     */
    private String vin;//vin
    private String year;

    private String vin_year_name;
    private String vin_year_style;

    private String mod3_imgs;
    private String mod2_pc;
    private String mod2_cv;

    /**
     * Nested list kept exactly as set. Nothing here requires the inner lists to share a length or
     * to be non-null.
     */
    private List<List<String>>param;

    private String paifang;

    private String dianchi;

    private String xuhang;

    /**
     * Image data appears in three forms: pic as a list, and mod3_imgs and mod_pic as single
     * strings. This class keeps them independent and never fills one from another.
     */
    private List<String>pic;

    private String mod3_chassis;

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

    /**
     * Returns the stored nested list itself, not a copy, or null when setParam was never called.
     */
    public List<List<String>> getParam() {
        return param;
    }

    public void setParam(List<List<String>> param) {
        this.param = param;
    }

    public String getPaifang() {
        return paifang;
    }

    public void setPaifang(String paifang) {
        this.paifang = paifang;
    }

    public String getDianchi() {
        return dianchi;
    }

    public void setDianchi(String dianchi) {
        this.dianchi = dianchi;
    }

    public String getXuhang() {
        return xuhang;
    }

    public void setXuhang(String xuhang) {
        this.xuhang = xuhang;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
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

    public List<String> getMod3_jgl_kw() {
        return mod3_jgl_kw;
    }

    public void setMod3_jgl_kw(List<String> mod3_jgl_kw) {
        this.mod3_jgl_kw = mod3_jgl_kw;
    }

    public List<String> getMod3_ed_kw() {
        return mod3_ed_kw;
    }

    public void setMod3_ed_kw(List<String> mod3_ed_kw) {
        this.mod3_ed_kw = mod3_ed_kw;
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

    public String getVin_year() {
        return vin_year;
    }

    public void setVin_year(String vin_year) {
        this.vin_year = vin_year;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getMod3_keyword() {
        return mod3_keyword;
    }

    public void setMod3_keyword(String mod3_keyword) {
        this.mod3_keyword = mod3_keyword;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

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

    public String getMod_pic() {
        return mod_pic;
    }

    public void setMod_pic(String mod_pic) {
        this.mod_pic = mod_pic;
    }

    public String getEmpty() {
        return empty;
    }

    public void setEmpty(String empty) {
        this.empty = empty;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVin_year_name() {
        return vin_year_name;
    }

    public void setVin_year_name(String vin_year_name) {
        this.vin_year_name = vin_year_name;
    }

    public String getVin_year_style() {
        return vin_year_style;
    }

    public void setVin_year_style(String vin_year_style) {
        this.vin_year_style = vin_year_style;
    }

    public String getMod3_imgs() {
        return mod3_imgs;
    }

    public void setMod3_imgs(String mod3_imgs) {
        this.mod3_imgs = mod3_imgs;
    }

    public String getMod3_chassis() {
        return mod3_chassis;
    }

    public void setMod3_chassis(String mod3_chassis) {
        this.mod3_chassis = mod3_chassis;
    }

    /**
     * Constant 2 for every instance. It must stay different from VinShopTitle's 1 so a multi-type
     * adapter can map the two row kinds to separate layouts.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Level 2, one deeper than VinShopTitle's level 1. That title class declares VinShopMore as
     * its sub-item type.
     */
    @Override
    public int getLevel() {
        return 2;
    }
}
