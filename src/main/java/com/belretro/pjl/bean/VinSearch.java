/*
 * Holds one vehicle record from a VIN lookup as plain mutable state. Each private field has a
 * public getter and setter that read or overwrite it directly, with no checks, conversion or
 * derived values. Years, power and displacement are all kept as text, so any numeric comparison is
 * left to the code that reads them. On a new instance every String and List field is null and both
 * booleans are false until a setter runs. No setter depends on another, so they can be called in
 * any order.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives the serial identity from the shape of
 * the class. Adding, removing, renaming or retyping any field here changes that identity, and
 * instances serialized before the change can no longer be read back.
 */
public class VinSearch implements Serializable {
    private String mod3_keyword;
    /**
     * Starts false on a new instance, and within this class only setChoose writes it, so a record
     * reads as unchosen until a caller marks it.
     */
    private boolean choose;
    private String make_show_brand;
    /**
     * The field carries the is prefix, but its accessors isClick and setClick follow the JavaBean
     * pattern for a property named click. Tools that read fields and tools that read accessors
     * therefore see two different names for the same flag.
     */
    private boolean isClick;
    private String mod_id;
    private String mod_type;
    private String mod_make;
    private String mod_code;
    private String mod_name;
    private String sma_engine;
    private String mod_tran;
    private String mod_drive;
    /**
     * Held by reference: setPic keeps the caller's list and getPic hands back that same object.
     * Changes made through either side show up in this record, and a list set to null stays null.
     */
    private List<String> pic;
    private String mod_pic;

    /**
     * Returns one String, kept apart from the pic list; the two are set independently and nothing
     * here keeps them in step.
     */
    public String getMod3_imgs() {
        return mod3_imgs;
    }

    public void setMod3_imgs(String mod3_imgs) {
        this.mod3_imgs = mod3_imgs;
    }

    /**
     * Declared after its accessors; Java resolves fields across the whole class body, so where the
     * declaration sits has no effect on how the accessors behave.
     */
    private String mod3_imgs;


    public String getSma_year() {
        return sma_year;
    }

    public void setSma_year(String sma_year) {
        this.sma_year = sma_year;
    }

    public String getSma_kw() {
        return sma_kw;
    }

    public void setSma_kw(String sma_kw) {
        this.sma_kw = sma_kw;
    }

    public String getSma_cc() {
        return sma_cc;
    }

    public void setSma_cc(String sma_cc) {
        this.sma_cc = sma_cc;
    }

    public String getSma_vtype() {
        return sma_vtype;
    }

    public void setSma_vtype(String sma_vtype) {
        this.sma_vtype = sma_vtype;
    }

    /**
     * These four sma_ values are separate from the similarly named mod3_ values below, such as
     * mod3_kw and mod3_cc; setting one group never fills in the other.
     */
    private String sma_year;
    private String sma_kw;
    private String sma_cc;
    private String sma_vtype;

    //--------车系  --------
    private String brand_id;//品牌id
    private String brand_name;//品牌名字
    private String make_name;//车系名
    private String mod1_name;//车系
    private String mod2_name;
    private String brand_etk_id;
    private String mod3_id;//车型id
    private String mod3_mod2_id;//车系id
    private String mod3_mod1_id;//车系id
    private String mod3_brand_id;//品牌id
    private String mod3_make_id;//车系id
    private String mod3_name;
    private String mod3_start_year;//开始年限
    private String mod3_end_year;//结束年限
    private String mod3_kw;//功率kw
    private String mod3_cc;//排量ml
    private String mod3_engine;
    private String mod3_transmission;//变速箱
    private String mod3_fuel;
    private String mod3_body;
    private String mod3_front_brake;
    private String mod3_rear_brake;
    private String mod3_parking_brake;
    private String mod3_drive;
    private String mod3_cc_name;
    private String vin_year;//年限
    private String vin_year_name;//年限
    private String vin_year_style;
    private String brand_code;
    /**
     * A list of lists of text, with no row or column count enforced here. getParam returns the
     * outer list itself, so callers can add rows or edit inner lists in place, and either level
     * may be null.
     */
    private List<List<String>> param;
    private String size;//尺寸
    private String paifang;//排放标准
    private String dianchi;//电池
    private String xuhang;//续航
    private String mod2_cv;
    private String mod2_pc;//变速箱类型

    /**
     * Both lists are held by reference, like pic. They exist only in this class and not in
     * VinSearchBigCar, so code that copies from this record into that one has no target for them.
     */
    private List<String> mod3_jgl_kw;
    private List<String> mod3_ed_kw;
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
     * Returns the id as text, or null when unset. The matching field in VinSearchBigCar is an int
     * that reads 0 when unset, so code handling both classes has to convert between the two forms.
     */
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

    /**
     * The start and end years are separate Strings, with no check that either one is set or that
     * the start comes before the end.
     */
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

    /**
     * Returned exactly as stored, with no parsing or unit handling, so whatever text was set comes
     * back unchanged, numeric or not.
     */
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

    public String getVin_year() {
        return vin_year;
    }

    public void setVin_year(String vin_year) {
        this.vin_year = vin_year;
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

    /**
     * Reads the flag with no side effects; it starts false and changes only through setClick.
     */
    public boolean isClick() {
        return isClick;
    }

    /**
     * The parameter is named click, so the bare name isClick on the left can only mean the field
     * and needs no this prefix.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public String getMod_id() {
        return mod_id;
    }

    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }

    public String getMod_type() {
        return mod_type;
    }

    public void setMod_type(String mod_type) {
        this.mod_type = mod_type;
    }

    public String getMod_make() {
        return mod_make;
    }

    public void setMod_make(String mod_make) {
        this.mod_make = mod_make;
    }

    public String getMod_code() {
        return mod_code;
    }

    public void setMod_code(String mod_code) {
        this.mod_code = mod_code;
    }

    public String getMod_name() {
        return mod_name;
    }

    public void setMod_name(String mod_name) {
        this.mod_name = mod_name;
    }

    public String getSma_engine() {
        return sma_engine;
    }

    public void setSma_engine(String sma_engine) {
        this.sma_engine = sma_engine;
    }

    public String getMod_tran() {
        return mod_tran;
    }

    public void setMod_tran(String mod_tran) {
        this.mod_tran = mod_tran;
    }

    public String getMod_drive() {
        return mod_drive;
    }

    public void setMod_drive(String mod_drive) {
        this.mod_drive = mod_drive;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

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

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes the state
     * of this record.
     */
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


    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public String getMod_pic() {
        return mod_pic;
    }

    public void setMod_pic(String mod_pic) {
        this.mod_pic = mod_pic;
    }

    /**
     * Its field is declared after the accessors, at the end of the class. The value has no
     * counterpart in VinSearchBigCar.
     */
    public String getMod3_chassis() {
        return mod3_chassis;
    }

    public void setMod3_chassis(String mod3_chassis) {
        this.mod3_chassis = mod3_chassis;
    }

    private String mod3_chassis;
}
