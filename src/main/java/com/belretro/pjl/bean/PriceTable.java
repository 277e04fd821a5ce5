/*
 * Serializable record for a price list: identifying and descriptive strings, three per_ strings, a
 * purchase flag, and a list of nested PriceBean rows. Each row holds a date, name, amount and
 * unit. The outer class and PriceBean both implement Serializable, so the whole object graph,
 * including the rows in price, can go through Java serialization together.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on PriceBean, so the JVM derives one from each class's
 * structure. Adding, removing or retyping a field changes that value, and previously serialized
 * instances then fail to deserialize.
 */
public class PriceTable implements Serializable {

    private String pri_id;
    private String pri_brand;
    private String pri_number;
    private String pri_name;
    private String pri_remark;
    private String per_date;
    private String per_name;
    private String per_money;
    private String brand_id_ypc;//来自哪个品牌
    /**
     * This primitive boolean defaults to false. Its getter uses the is-prefix bean convention, so
     * the property name is pri_buy.
     */
    private boolean pri_buy;
    private List<PriceBean> price;

    public String getPri_id() {
        return pri_id;
    }

    public void setPri_id(String pri_id) {
        this.pri_id = pri_id;
    }

    public String getPri_brand() {
        return pri_brand;
    }

    public void setPri_brand(String pri_brand) {
        this.pri_brand = pri_brand;
    }

    public String getPri_number() {
        return pri_number;
    }

    public void setPri_number(String pri_number) {
        this.pri_number = pri_number;
    }

    public String getPri_name() {
        return pri_name;
    }

    public void setPri_name(String pri_name) {
        this.pri_name = pri_name;
    }

    public String getPri_remark() {
        return pri_remark;
    }

    public void setPri_remark(String pri_remark) {
        this.pri_remark = pri_remark;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    /**
     * The setter keeps the caller's list reference without copying, so later changes to that list
     * show through getPrice. For serialization to succeed, the list implementation itself must
     * also be serializable.
     */
    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    public String getPer_date() {
        return per_date;
    }

    public void setPer_date(String per_date) {
        this.per_date = per_date;
    }

    public String getPer_name() {
        return per_name;
    }

    public void setPer_name(String per_name) {
        this.per_name = per_name;
    }

    public String getPer_money() {
        return per_money;
    }

    public void setPer_money(String per_money) {
        this.per_money = per_money;
    }

    public boolean isPri_buy() {
        return pri_buy;
    }

    public void setPri_buy(boolean pri_buy) {
        this.pri_buy = pri_buy;
    }

    public String getBrand_id_ypc() {
        return brand_id_ypc;
    }

    public void setBrand_id_ypc(String brand_id_ypc) {
        this.brand_id_ypc = brand_id_ypc;
    }

    /**
     * This class is static nested, so rows can be built without a PriceTable instance. Money is
     * held as a string, and no parsing or unit conversion happens here.
     */
    public static class PriceBean implements Serializable {

        private String pie_date;
        private String pie_name;
        private String pie_money;
        private String pie_unit;

        public String getPie_date() {
            return pie_date;
        }

        public void setPie_date(String pie_date) {
            this.pie_date = pie_date;
        }

        public String getPie_name() {
            return pie_name;
        }

        public void setPie_name(String pie_name) {
            this.pie_name = pie_name;
        }

        public String getPie_money() {
            return pie_money;
        }

        public void setPie_money(String pie_money) {
            this.pie_money = pie_money;
        }

        public String getPie_unit() {
            return pie_unit;
        }

        public void setPie_unit(String pie_unit) {
            this.pie_unit = pie_unit;
        }
    }


}
