/*
 * Holds the full description of one model entry: ids, brand and maker names, series names, years,
 * engine and brake data and a few display fields. Nearly all of these are Strings, plus an int
 * make_show_brand and a boolean isGray. Each field has a plain getter and setter that checks
 * nothing, so related fields are never kept in step by this class, such as the several brand id
 * fields or mod3_cc and mod3_cc_name. It does not implement Serializable.
 */
package com.belretro.pjl.bean;

public class ModelDes {
    //品牌编号的id
    private String brand_code;

    //查询出来的id
    private String mod3_id;

    //品牌名称
    private String brand_name;

    //厂商
    private String make_name;

    //车系
    private String mod1_name;

    //子车系
    private String mod2_name;

    //车型名称
    private String mod3_name;

    //服务器当前年份
    private String mod3_start_year;

    //服务器结束年份
    private String mod3_end_year;

    //子车系id
    private String mod3_mod2_id;

    //车系id
    private String mod3_mod1_id;

    //品牌id
    private String mod3_brand_id;

    //制造商id
    private String mod3_make_id;

    //kw,发动机马力数
    private String mod3_kw;

    //hp,发动机马力数
    private String mod3_engine;

    //燃料
    private String mod3_fuel;

    //cc,排放量
    private String mod3_cc;

    //驱动
    private String mod3_transmission;

    //车身，是否三厢之类
    private String mod3_body;

    //前刹，制动类型
    private String mod3_front_brake;

    //尾刹
    private String mod3_rear_brake;

    //停车刹
    private String mod3_parking_brake;

    //驱动方式
    private String mod3_drive;

    //车型编码样式
    private String mod3_keyword;

    //是否假引擎排量，用于特殊展示
    private boolean isGray;

    //自定义，处理车排量展示，非此车排量展示默认为空
    private String mod3_cc_name;

    //品牌id
    private String brand_id;

    /**
     * Separate from brand_code, brand_id and mod3_brand_id; setting any one of them leaves the
     * others untouched.
     */
    private String brand_etk_id;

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

    /**
     * Same name and String type as mod3_id in ModelBean, ModelAnyType and ModelSearch, so a value
     * can be copied across directly.
     */
    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    /**
     * mod3_mod1_id, mod3_mod2_id, mod3_brand_id and mod3_make_id are held only as ids; the
     * matching name fields are set separately, and nothing here checks that they agree.
     */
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
     * Years are Strings; compare them numerically only after parsing, since text order puts "999"
     * after "2010".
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
     * Power, engine, cc and fuel values are free Strings with no unit conversion here; each getter
     * returns exactly what was set, or null if nothing was.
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

    /**
     * Body and brake fields are independent free-text values with no default.
     */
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

    /**
     * Stored as given; no pattern check is applied.
     */
    public String getMod3_keyword() {
        return mod3_keyword;
    }

    public void setMod3_keyword(String mod3_keyword) {
        this.mod3_keyword = mod3_keyword;
    }

    /**
     * Separate from mod3_cc: setting mod3_cc does not fill this field, so a caller that wants it
     * must set it explicitly, otherwise it stays null.
     */
    public String getMod3_cc_name() {
        return mod3_cc_name;
    }

    public void setMod3_cc_name(String mod3_cc_name) {
        this.mod3_cc_name = mod3_cc_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    /**
     * Declared among the accessors but an ordinary instance field; it is an int defaulting to 0,
     * whereas ModelAnyType keeps a String under the same name, so copying between them needs
     * Integer.parseInt or String.valueOf.
     */
    private int make_show_brand;

    public int getMake_show_brand() {
        return make_show_brand;
    }

    public void setMake_show_brand(int make_show_brand) {
        this.make_show_brand = make_show_brand;
    }

    /**
     * isGray/setGray follow bean naming for a boolean property named gray, while the field is
     * isGray; it defaults to false until set.
     */
    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }
}
