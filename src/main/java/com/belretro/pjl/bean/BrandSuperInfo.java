/*
 * Holds one record as serializable fields with plain getters and setters, close to BrandSuper but
 * with ssu_zhiming as an int and with extra ssu_engine, shop_yw_tels, ssu_model, ssu_conf and
 * ssu_banner fields. It implements Serializable and does not override equals or hashCode, so two
 * instances are equal only when they are the same object.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a field makes previously serialized forms fail to read back.
 */
public class BrandSuperInfo implements Serializable {

    private String shop_id;

    private String ssu_id;
    private String ssu_tcd_supid;
    private String ssu_h5_sitename;
    private String ssu_name;
    private String ssu_logo;
    /**
     * An int here but a String in BrandSuper, so moving the value between the two types needs a
     * conversion; it reads 0 until set.
     */
    private int ssu_zhiming;
    private String ssu_engine;
    private String ssu_prostyle;
    //商家客服电话
    private String shop_yw_tels;
    /**
     * Typed Object, so any value stored here, and in ssu_conf below, must itself be Serializable
     * or writing this object throws NotSerializableException.
     */
    private Object ssu_model;
    private Object ssu_conf;
    //风格
    private String ssu_style;
    private String ssu_info;
    private String ssu_initial;
    /**
     * The list's own class must be Serializable too for this object to serialize.
     */
    private List<String> ssu_banner;
    private String ssu_tuijian_seq;

    //关注的
    private int isfollow;
    private String usf_type;

    public String getSsu_prostyle() {
        return ssu_prostyle;
    }

    public void setSsu_prostyle(String ssu_prostyle) {
        this.ssu_prostyle = ssu_prostyle;
    }

    public String getShop_yw_tels() {
        return shop_yw_tels;
    }

    public void setShop_yw_tels(String shop_yw_tels) {
        this.shop_yw_tels = shop_yw_tels;
    }

    public Object getSsu_model() {
        return ssu_model;
    }

    public void setSsu_model(Object ssu_model) {
        this.ssu_model = ssu_model;
    }

    public Object getSsu_conf() {
        return ssu_conf;
    }

    public void setSsu_conf(Object ssu_conf) {
        this.ssu_conf = ssu_conf;
    }

    public String getSsu_engine() {
        return ssu_engine;
    }

    public void setSsu_engine(String ssu_engine) {
        this.ssu_engine = ssu_engine;
    }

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

    public String getSsu_tcd_supid() {
        return ssu_tcd_supid;
    }

    public void setSsu_tcd_supid(String ssu_tcd_supid) {
        this.ssu_tcd_supid = ssu_tcd_supid;
    }

    public String getSsu_h5_sitename() {
        return ssu_h5_sitename;
    }

    public void setSsu_h5_sitename(String ssu_h5_sitename) {
        this.ssu_h5_sitename = ssu_h5_sitename;
    }

    public String getSsu_name() {
        return ssu_name;
    }

    public void setSsu_name(String ssu_name) {
        this.ssu_name = ssu_name;
    }

    public String getSsu_logo() {
        return ssu_logo;
    }

    public void setSsu_logo(String ssu_logo) {
        this.ssu_logo = ssu_logo;
    }

    public int getSsu_zhiming() {
        return ssu_zhiming;
    }

    public void setSsu_zhiming(int ssu_zhiming) {
        this.ssu_zhiming = ssu_zhiming;
    }

    public String getSsu_info() {
        return ssu_info;
    }

    public void setSsu_info(String ssu_info) {
        this.ssu_info = ssu_info;
    }

    public String getSsu_initial() {
        return ssu_initial;
    }

    public void setSsu_initial(String ssu_initial) {
        this.ssu_initial = ssu_initial;
    }

    public String getSsu_tuijian_seq() {
        return ssu_tuijian_seq;
    }

    public void setSsu_tuijian_seq(String ssu_tuijian_seq) {
        this.ssu_tuijian_seq = ssu_tuijian_seq;
    }

    /**
     * Returns 0 until setIsfollow is called; nothing limits the value to 0 or 1.
     */
    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getUsf_type() {
        return usf_type;
    }

    public void setUsf_type(String usf_type) {
        this.usf_type = usf_type;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object; it is null until set.
     */
    public List<String> getSsu_banner() {
        return ssu_banner;
    }

    public void setSsu_banner(List<String> ssu_banner) {
        this.ssu_banner = ssu_banner;
    }
}
