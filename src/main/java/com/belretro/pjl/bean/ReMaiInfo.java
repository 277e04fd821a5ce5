/*
 * Plain data holder of String fields plus two lists, with one nested brand type. Setters store
 * values as given and getters return them unchanged, so lists are shared by reference with the
 * caller. No field is derived from another and nothing is validated; unset fields stay null.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Not Serializable or Parcelable; instances are only passed around as ordinary Java objects.
 */
public class ReMaiInfo {

    private String shop_id;
    private String shop_name;
    /**
     * Free-text String with no length or format checks here.
     */
    private String pu_info;
    /**
     * A single String kept apart from the pu_brands list; the bean does not keep the two
     * consistent, so whoever sets one must update the other if both are used.
     */
    private String pu_all_brands;
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    private String pu_growth;
    /**
     * Stored as one String here, while PurchaseMyOffer keeps pur_pct_ids as a List; any splitting
     * of this value is left to callers.
     */
    private String pu_pct_ids;
    private String pu_pro_style;
    private String pu_work_style;
    /**
     * Null until setPu_brands is called; each entry carries only brand_id and brand_name, with no
     * picture field as in PurchaseMyOffer.PurBrandBean.
     */
    private List<PuBrandsBean> pu_brands;
    /**
     * Stored by reference, so edits to the list returned by getPu_pct change this object's
     * contents.
     */
    private List<String> pu_pct;
    private String pu_uid;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public String getPu_pct_ids() {
        return pu_pct_ids;
    }

    public void setPu_pct_ids(String pu_pct_ids) {
        this.pu_pct_ids = pu_pct_ids;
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

    public List<String> getPu_pct() {
        return pu_pct;
    }

    public void setPu_pct(List<String> pu_pct) {
        this.pu_pct = pu_pct;
    }

    public List<PuBrandsBean> getPu_brands() {
        return pu_brands;
    }

    public void setPu_brands(List<PuBrandsBean> pu_brands) {
        this.pu_brands = pu_brands;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }


    /**
     * Two String fields with plain accessors; holds no back-reference to the enclosing ReMaiInfo.
     */
    public static class PuBrandsBean {

        private String brand_id;
        private String brand_name;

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
    }
}
