/*
 * Serializable holder of many String fields under pro_ and pri_ prefixes, an int price_type, an
 * untyped pro_price, lists of picture strings, number entries and rule strings, and a click flag.
 * Every accessor is a plain pass-through with no checks, and every field keeps its default (null,
 * 0 or false) until set. Two nested Serializable types, ProPriceBean and NumBean, each hold a pair
 * of Strings. pro_price and the elements of num are typed as Object, so callers get back Object
 * and must check the runtime type before any cast.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

public class ModelCyjPjdItem implements Serializable {

    private String pro_id;
    private String prb_name;
    private String pro_status;
    private String pro_name;
    private String pro_shop_id;
    /**
     * Prices, counts and discounts are Strings, so arithmetic on them needs parsing, and parsing
     * fails on null or non-numeric text.
     */
    private String pro_sale_price;
    private String pro_count;
    private String pro_user_discount;
    private String pro_sold_count;
    private String pro_part_id;
    private String pri_code;
    private String pri_weight;
    private String pri_frt_id;
    private String pro_sel_des;
    private String pri_invoice;
    private String pri_warranty;
    private String pri_return_promise;
    /**
     * price is a String and price_type an int that defaults to 0; nothing in this class reads one
     * to interpret the other.
     */
    private String price;
    private int price_type;
    /**
     * Being Object, a value here is written by Java serialization only if its runtime class is
     * Serializable; otherwise writing the whole item throws NotSerializableException.
     */
    private Object pro_price;//可能是String或Object
    /**
     * pic and rule hold String lists and stay null when never set, so callers that iterate them
     * must guard against null.
     */
    private List<String> pic;
    /**
     * Elements are untyped Objects, so each must be checked with instanceof before use, and each
     * must be serializable for the enclosing item to serialize.
     */
    private List<Object> num;
    /**
     * Defaults to false; the accessors isClick/setClick expose it as a bean property named click
     * rather than isClick.
     */
    private boolean isClick;
    private List<String>rule;
    public List<String> getRule() {
        return rule;
    }

    public void setRule(List<String> rule) {
        this.rule = rule;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPrb_name() {
        return prb_name;
    }

    public void setPrb_name(String prb_name) {
        this.prb_name = prb_name;
    }

    public String getPro_status() {
        return pro_status;
    }

    public void setPro_status(String pro_status) {
        this.pro_status = pro_status;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPro_shop_id() {
        return pro_shop_id;
    }

    public void setPro_shop_id(String pro_shop_id) {
        this.pro_shop_id = pro_shop_id;
    }

    public String getPro_sale_price() {
        return pro_sale_price;
    }

    public void setPro_sale_price(String pro_sale_price) {
        this.pro_sale_price = pro_sale_price;
    }

    public String getPro_count() {
        return pro_count;
    }

    public void setPro_count(String pro_count) {
        this.pro_count = pro_count;
    }

    public String getPro_user_discount() {
        return pro_user_discount;
    }

    public void setPro_user_discount(String pro_user_discount) {
        this.pro_user_discount = pro_user_discount;
    }

    public String getPro_sold_count() {
        return pro_sold_count;
    }

    public void setPro_sold_count(String pro_sold_count) {
        this.pro_sold_count = pro_sold_count;
    }

    public String getPro_part_id() {
        return pro_part_id;
    }

    public void setPro_part_id(String pro_part_id) {
        this.pro_part_id = pro_part_id;
    }

    public String getPri_code() {
        return pri_code;
    }

    public void setPri_code(String pri_code) {
        this.pri_code = pri_code;
    }

    public String getPri_weight() {
        return pri_weight;
    }

    public void setPri_weight(String pri_weight) {
        this.pri_weight = pri_weight;
    }

    public String getPri_frt_id() {
        return pri_frt_id;
    }

    public void setPri_frt_id(String pri_frt_id) {
        this.pri_frt_id = pri_frt_id;
    }

    public String getPro_sel_des() {
        return pro_sel_des;
    }

    public void setPro_sel_des(String pro_sel_des) {
        this.pro_sel_des = pro_sel_des;
    }

    public String getPri_invoice() {
        return pri_invoice;
    }

    public void setPri_invoice(String pri_invoice) {
        this.pri_invoice = pri_invoice;
    }

    public String getPri_warranty() {
        return pri_warranty;
    }

    public void setPri_warranty(String pri_warranty) {
        this.pri_warranty = pri_warranty;
    }

    public String getPri_return_promise() {
        return pri_return_promise;
    }

    public void setPri_return_promise(String pri_return_promise) {
        this.pri_return_promise = pri_return_promise;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public Object getPro_price() {
        return pro_price;
    }

    public void setPro_price(Object pro_price) {
        this.pro_price = pro_price;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public List<Object> getNum() {
        return num;
    }

    public void setNum(List<Object> num) {
        this.num = num;
    }

    /**
     * Pair of String fields, price and title; static, so it needs no outer ModelCyjPjdItem
     * instance and can be serialized on its own.
     */
    public static class ProPriceBean implements Serializable {

        private String price;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Pair of String fields, factory and display, also Serializable, so an instance held in num
     * does not break serialization of the item.
     */
    public static class NumBean implements Serializable {

        private String factory;
        private String display;

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }
}
