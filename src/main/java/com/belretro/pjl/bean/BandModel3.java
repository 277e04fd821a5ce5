/*
 * Container with one ParamBean of string parameters and a list of DataBean rows. Both nested
 * classes are plain mutable holders whose accessors store and return values unchanged, with no
 * parsing of the year-like or numeric-looking strings. DataBean also carries isClick, a boolean
 * not tied to any other field, which callers can set per row.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class BandModel3 {

    /**
     * May be null when it was never filled, since no default ParamBean is created here.
     */
    private ParamBean param;
    /**
     * The list reference is stored and returned as given, with no copy and no empty default.
     * Callers must therefore handle null, and any code holding the same list sees the others'
     * changes.
     */
    private List<DataBean> data;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Nine string fields read and written as-is. brand_id and brand_name also appear in DataBean,
     * but nothing here keeps the two copies in step.
     */
    public static class ParamBean {
        private String cc;
        private String cc_name;
        private String brand_id;
        private String brand_code;
        private String brand_name;
        private String make_id;
        private String make_name;
        private String mod1_id;
        private String mod1_name;

        public String getBrand_code() {
            return brand_code;
        }

        public void setBrand_code(String brand_code) {
            this.brand_code = brand_code;
        }

        public String getCc() {
            return cc;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public String getCc_name() {
            return cc_name;
        }

        public void setCc_name(String cc_name) {
            this.cc_name = cc_name;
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

        public String getMake_id() {
            return make_id;
        }

        public void setMake_id(String make_id) {
            this.make_id = make_id;
        }

        public String getMake_name() {
            return make_name;
        }

        public void setMake_name(String make_name) {
            this.make_name = make_name;
        }

        public String getMod1_id() {
            return mod1_id;
        }

        public void setMod1_id(String mod1_id) {
            this.mod1_id = mod1_id;
        }

        public String getMod1_name() {
            return mod1_name;
        }

        public void setMod1_name(String mod1_name) {
            this.mod1_name = mod1_name;
        }
    }

    /**
     * One element of the data list. Its fields are independent of one another and of the parent's
     * param.
     */
    public static class DataBean {

        /**
         * Every value except isClick is a String, so mod3_start_year, mod3_end_year, mod3_kw and
         * mod3_cc must be parsed by the caller before any numeric comparison, and non-numeric text
         * is not rejected here.
         */
        private String mod3_id;
        private String make_name;
        private String mod2_name;
        private String mod3_name;
        private String mod3_start_year;
        private String mod3_end_year;
        private String mod3_engine;
        private String mod3_kw;
        private String mod3_cc;
        private String mod3_transmission;
        private String mod3_fuel;
        private String make_show_brand;
        private String brand_id;
        private String brand_name;
        private String brand_etk_id;
        /**
         * Primitive boolean, so each row starts as false until setClick is called. Under JavaBeans
         * naming, the isClick/setClick pair describes a property called click.
         */
        private boolean isClick;

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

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

        public String getMod3_id() {
            return mod3_id;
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

        /**
         * Returned exactly as stored: a start year of "2005" comes back as that text and a null
         * end year stays null, so any ordering or range check is left to the caller.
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
    }
}
