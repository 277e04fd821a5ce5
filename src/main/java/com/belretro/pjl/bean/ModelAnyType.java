/*
 * List item model for a multi-type RecyclerView adapter from the BaseRecyclerViewAdapterHelper
 * library: implementing MultiItemEntity makes the adapter call getItemType to pick a layout per
 * row. The constants YEAR through SEARCH (1 to 9) are the int codes that setItemType can store.
 * The itemType field starts at 0, which matches none of them, so setItemType has to be called
 * before the item reaches the adapter. The remaining fields are String data plus an isClick flag,
 * none validated or derived from another.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ModelAnyType implements MultiItemEntity {

    /**
     * The codes are distinct values 1 through 9; a new code must not reuse one of them, or
     * getItemType could not tell the two kinds of row apart.
     */
    public static final int YEAR = 1;
    public static final int CCTRAN = 2;
    public static final int DRIVE = 3;
    public static final int ENGINEKWCC = 4;
    public static final int VAL = 5;
    public static final int MODEL = 6;
    public static final int SKIP = 7;
    public static final int MODE2_ID = 8;
    public static final int SEARCH = 9;


    private int itemType;
    /**
     * name, val, cc, tran and show are separate Strings with no link between them; setting one
     * never updates another.
     */
    private String name;
    private String val;
    private String cc;
    private String tran;
    private String show;
    /**
     * The accessors isClick() and setClick() follow bean naming for a boolean property called
     * click, while the field itself is named isClick; a tool that maps by accessors sees click,
     * and one that maps by field sees isClick. Defaults to false.
     */
    private boolean isClick;
    //车型编号的父id
    private String brand_id;
    //当前id
    private String mod3_id;
    //车型拿码使用的id
    private String brand_etk_id;
    //品牌名称
    private String make_show_brand;
    //品牌name
    private String brand_name;
    //品牌厂商
    private String make_name;
    //品牌车系
    private String mod2_name;

    //车型名称
    private String mod3_name;
    //服务器当前年份
    private String mod3_start_year;
    //服务器结束年份
    private String mod3_end_year;
    //kw,马力数
    private String mod3_kw;
    //hp,马力数
    private String mod3_engine;
    //cc,排放量
    private String mod3_cc;
    //驱动
    private String mod3_transmission;
    //燃料
    private String mod3_fuel;
    //底盘编号
    private String mod3_chassis;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Stores any int without checking it against YEAR..SEARCH, so an unknown code reaches
     * getItemType unchanged.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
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

    /**
     * make_show_brand is a String here but an int in ModelDes, so copying between the two needs an
     * explicit conversion.
     */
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

    /**
     * Years are kept as Strings, so ordering or range checks need parsing first; a plain String
     * comparison orders "999" after "2010".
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

    public String getMod3_chassis() {
        return mod3_chassis;
    }

    public void setMod3_chassis(String mod3_chassis) {
        this.mod3_chassis = mod3_chassis;
    }
}
