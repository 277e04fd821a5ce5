/*
 * Stores a flat set of text values plus a nested configuration bean and three lists, each
 * reachable through a paired getter and setter with no checks or conversions. The class and both
 * nested beans implement Serializable, so an instance can be written whole by Java serialization
 * as long as every list element is serializable at write time. Setters keep the references they
 * are given, so the nested bean and the lists are shared with whoever passed them in.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one can change whenever the class's fields or
 * methods change, and data serialized under the earlier shape then fails to read back with
 * InvalidClassException.
 */
public class ZsInfo implements Serializable{

    private String ssu_id;
    private String ssu_style;
    private String shop_id;
    private String zsl_id;
    private String zsl_pu_id;
    private String zsl_showname;
    private String zsl_logo;
    private String zsl_maintel;
    private String zsl_short_des;
    private String zsl_des;
    private String zsl_youshi;
    private String zsl_tiaojian;
    /**
     * A nested bean rather than text, null until set, so chaining getZsl_config().getColor()
     * throws NullPointerException when no config was assigned.
     */
    private ZslConfigBean zsl_config;
    private String zsl_toemail;
    private String zsl_hot;
    private String zsl_zhuying;
    private String zsl_email;
    private String zsl_web;
    private String zsl_addr;
    /**
     * String elements serialize without trouble; this list and zsl_imgs are kept by reference and
     * stay null until their setters run.
     */
    private List<String> zsl_tags;
    private List<String> zsl_imgs;
    /**
     * Elements are typed Object, so the compiler checks nothing about them: readers must test and
     * cast each one, and a non-serializable element is only caught when serialization actually
     * writes it, by NotSerializableException.
     */
    private List<Object> zsl_links;

    public String getSsu_id() {
        return ssu_id;
    }

    public void setSsu_id(String ssu_id) {
        this.ssu_id = ssu_id;
    }

    public String getSsu_style() {
        return ssu_style;
    }

    public void setSsu_style(String ssu_style) {
        this.ssu_style = ssu_style;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getZsl_id() {
        return zsl_id;
    }

    public void setZsl_id(String zsl_id) {
        this.zsl_id = zsl_id;
    }

    public String getZsl_pu_id() {
        return zsl_pu_id;
    }

    public void setZsl_pu_id(String zsl_pu_id) {
        this.zsl_pu_id = zsl_pu_id;
    }

    public String getZsl_showname() {
        return zsl_showname;
    }

    public void setZsl_showname(String zsl_showname) {
        this.zsl_showname = zsl_showname;
    }

    public String getZsl_logo() {
        return zsl_logo;
    }

    public void setZsl_logo(String zsl_logo) {
        this.zsl_logo = zsl_logo;
    }

    public String getZsl_maintel() {
        return zsl_maintel;
    }

    public void setZsl_maintel(String zsl_maintel) {
        this.zsl_maintel = zsl_maintel;
    }

    public String getZsl_short_des() {
        return zsl_short_des;
    }

    public void setZsl_short_des(String zsl_short_des) {
        this.zsl_short_des = zsl_short_des;
    }

    public String getZsl_des() {
        return zsl_des;
    }

    public void setZsl_des(String zsl_des) {
        this.zsl_des = zsl_des;
    }

    public String getZsl_youshi() {
        return zsl_youshi;
    }

    public void setZsl_youshi(String zsl_youshi) {
        this.zsl_youshi = zsl_youshi;
    }

    public String getZsl_tiaojian() {
        return zsl_tiaojian;
    }

    public void setZsl_tiaojian(String zsl_tiaojian) {
        this.zsl_tiaojian = zsl_tiaojian;
    }

    public ZslConfigBean getZsl_config() {
        return zsl_config;
    }

    public void setZsl_config(ZslConfigBean zsl_config) {
        this.zsl_config = zsl_config;
    }

    public String getZsl_toemail() {
        return zsl_toemail;
    }
    public void setZsl_toemail(String zsl_toemail) {
        this.zsl_toemail = zsl_toemail;
    }

    public List<String> getZsl_imgs() {
        return zsl_imgs;
    }

    public void setZsl_imgs(List<String> zsl_imgs) {
        this.zsl_imgs = zsl_imgs;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this object's state.
     */
    public List<Object> getZsl_links() {
        return zsl_links;
    }

    public void setZsl_links(List<Object> zsl_links) {
        this.zsl_links = zsl_links;
    }

    public String getZsl_hot() {
        return zsl_hot;
    }

    public void setZsl_hot(String zsl_hot) {
        this.zsl_hot = zsl_hot;
    }

    public String getZsl_zhuying() {
        return zsl_zhuying;
    }

    public void setZsl_zhuying(String zsl_zhuying) {
        this.zsl_zhuying = zsl_zhuying;
    }

    public String getZsl_email() {
        return zsl_email;
    }

    public void setZsl_email(String zsl_email) {
        this.zsl_email = zsl_email;
    }

    public String getZsl_web() {
        return zsl_web;
    }

    public void setZsl_web(String zsl_web) {
        this.zsl_web = zsl_web;
    }

    public String getZsl_addr() {
        return zsl_addr;
    }

    public void setZsl_addr(String zsl_addr) {
        this.zsl_addr = zsl_addr;
    }

    public List<String> getZsl_tags() {
        return zsl_tags;
    }

    public void setZsl_tags(List<String> zsl_tags) {
        this.zsl_tags = zsl_tags;
    }

    /**
     * Static nested, so instances exist apart from any ZsInfo; being Serializable lets it be
     * written as part of zsl_config. Its single color value is text with no format check.
     */
    public static class ZslConfigBean implements Serializable{

        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * Static nested and Serializable, holding five text values that are all null until set; sort
     * is a string, so ordering by its numeric value requires parsing it first.
     */
    public static class ZslLinkBean implements Serializable{

        private String title;
        private String key;
        private String value;
        private String sort;
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
