/*
 * Holds one row of a shop search list as plain mutable state, with a get/set pair per field and no
 * validation or conversion. It overlaps ShopSearchInfo but is not interchangeable with it:
 * shop_enter_year is a String here, shop_pct_ids and sha_pct_ids are List<String>, pu_pct exists
 * only here, and the contact, mobile, image-url, addrs and day fields are absent. There is no
 * toString override, so printing an instance shows only the default class name and hash.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * 铺子搜索列表的实体类
 */
public class ShopSearchList {

    private String shop_id;
    private String shop_name;
    private String shop_logo;
    private String shop_style;
    private String pu_uid;
    private String pu_growth;
    private String pu_pro_style;
    private String pu_work_style;
    private String pu_info;
    private String pu_all_brands;
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    private String sha_addr;
    /**
     * Distance, latitude and longitude are strings; callers must parse them before doing
     * arithmetic and handle null when a value was never set.
     */
    private String distance;
    private String sha_lng;
    private String sha_lat;
    private String sha_name;
    private String sha_tel;
    /**
     * The entry year is a String here, so an unset year is null, not 0 as in ShopSearchInfo, and a
     * numeric use needs Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String shop_enter_year;
    private String shop_scope;
    private List<String> shop_img;
    /**
     * Category ids are a list here rather than the single String that ShopSearchInfo uses.
     */
    private List<String> shop_pct_ids;
    private List<String> shop_pct;
    private List<Object> pu_brands;
    /**
     * pu_brands and pu_pct hold plain Object elements, so the element type is set by whoever fills
     * them and must be checked before a cast.
     */
    private List<Object> pu_pct;
    private List<String> sha_pct;
    private List<String> sha_pct_ids;
    /**
     * Each List field is null until set, and its getter returns the stored list, not a copy, so
     * edits through it change this row.
     */
    private List<MainPart> main_part;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getShop_scope() {
        return shop_scope;
    }

    public void setShop_scope(String shop_scope) {
        this.shop_scope = shop_scope;
    }

    public String getShop_enter_year() {
        return shop_enter_year;
    }

    public void setShop_enter_year(String shop_enter_year) {
        this.shop_enter_year = shop_enter_year;
    }

    public String getSha_addr() {
        return sha_addr;
    }

    public void setSha_addr(String sha_addr) {
        this.sha_addr = sha_addr;
    }

    public String getSha_lat() {
        return sha_lat;
    }

    public void setSha_lat(String sha_lat) {
        this.sha_lat = sha_lat;
    }

    public String getSha_lng() {
        return sha_lng;
    }

    public void setSha_lng(String sha_lng) {
        this.sha_lng = sha_lng;
    }

    public String getSha_name() {
        return sha_name;
    }

    public void setSha_name(String sha_name) {
        this.sha_name = sha_name;
    }

    public String getSha_tel() {
        return sha_tel;
    }

    public void setSha_tel(String sha_tel) {
        this.sha_tel = sha_tel;
    }

    public List<String> getSha_pct() {
        return sha_pct;
    }

    public void setSha_pct(List<String> sha_pct) {
        this.sha_pct = sha_pct;
    }

    /**
     * Returns the list form of sha_pct_ids; the same name is a String getter on ShopSearchInfo and
     * on AddrsBean, so code shared across these classes cannot assume one type.
     */
    public List<String> getSha_pct_ids() {
        return sha_pct_ids;
    }

    public void setSha_pct_ids(List<String> sha_pct_ids) {
        this.sha_pct_ids = sha_pct_ids;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_style() {
        return shop_style;
    }

    public void setShop_style(String shop_style) {
        this.shop_style = shop_style;
    }

    public String getPu_uid() {
        return pu_uid;
    }

    public void setPu_uid(String pu_uid) {
        this.pu_uid = pu_uid;
    }

    public String getPu_growth() {
        return pu_growth;
    }

    public void setPu_growth(String pu_growth) {
        this.pu_growth = pu_growth;
    }

    public String getPu_pro_style() {
        return pu_pro_style;
    }

    public void setPu_pro_style(String pu_pro_style) {
        this.pu_pro_style = pu_pro_style;
    }

    public String getPu_work_style() {
        return pu_work_style;
    }

    public void setPu_work_style(String pu_work_style) {
        this.pu_work_style = pu_work_style;
    }

    public String getPu_info() {
        return pu_info;
    }

    public void setPu_info(String pu_info) {
        this.pu_info = pu_info;
    }

    public String getPu_all_brands() {
        return pu_all_brands;
    }

    public void setPu_all_brands(String pu_all_brands) {
        this.pu_all_brands = pu_all_brands;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_logo() {
        return u_logo;
    }

    public void setU_logo(String u_logo) {
        this.u_logo = u_logo;
    }

    public List<String> getShop_img() {
        return shop_img;
    }

    public void setShop_img(List<String> shop_img) {
        this.shop_img = shop_img;
    }

    public List<String> getShop_pct_ids() {
        return shop_pct_ids;
    }

    public void setShop_pct_ids(List<String> shop_pct_ids) {
        this.shop_pct_ids = shop_pct_ids;
    }

    public List<String> getShop_pct() {
        return shop_pct;
    }

    public void setShop_pct(List<String> shop_pct) {
        this.shop_pct = shop_pct;
    }

    public List<Object> getPu_brands() {
        return pu_brands;
    }

    public void setPu_brands(List<Object> pu_brands) {
        this.pu_brands = pu_brands;
    }

    public List<Object> getPu_pct() {
        return pu_pct;
    }

    public void setPu_pct(List<Object> pu_pct) {
        this.pu_pct = pu_pct;
    }

    public List<MainPart> getMain_part() {
        return main_part;
    }

    public void setMain_part(List<MainPart> main_part) {
        this.main_part = main_part;
    }
}
