/*
 * Holds one contact entry for a multi-type list: user identity fields, shop fields, pu_ profile
 * fields, a list of PuBrandsBean brand pairs, and an unread flag and kewWord that are set locally.
 * Every field is a plain property with a getter and setter and no validation, so any reference
 * field stays null until it is set. getItemType fixes the view type at 2 for every instance. Both
 * the outer class and the nested class implement Serializable, so the whole entry, including its
 * brand list, can pass through Java serialization.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value and makes copies serialized earlier unreadable.
 */
public class RenMai implements MultiItemEntity, Serializable {
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    private String shop_name;
    /**
     * Defaults to false. The accessor pair isUnRead and setUnRead names the bean property unRead,
     * while the field itself keeps the name isUnRead.
     */
    private boolean isUnRead;
    /**
     * Every element must be a PuBrandsBean, which is itself Serializable, or serializing the entry
     * fails. The field is null until setPu_brands is called.
     */
    private List<PuBrandsBean> pu_brands;
    private String pu_pro_style;
    private String pu_info;
    private List<String> pu_pct_ids;
    private List<String> pu_pct;
    private String pu_uid;
    private String pu_growth;
    private String shop_id;
    private String pu_all_brands;
    private String shop_style;

    public String getShop_style() {
        return shop_style;
    }

    public void setShop_style(String shop_style) {
        this.shop_style = shop_style;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPu_all_brands() {
        return pu_all_brands;
    }

    public void setPu_all_brands(String pu_all_brands) {
        this.pu_all_brands = pu_all_brands;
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

    private String pu_work_style;
    private String kewWord;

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

    public List<String> getPu_pct_ids() {
        return pu_pct_ids;
    }

    public void setPu_pct_ids(List<String> pu_pct_ids) {
        this.pu_pct_ids = pu_pct_ids;
    }

    public List<String> getPu_pct() {
        return pu_pct;
    }

    public void setPu_pct(List<String> pu_pct) {
        this.pu_pct = pu_pct;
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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public boolean isUnRead() {
        return isUnRead;
    }

    public void setUnRead(boolean unRead) {
        isUnRead = unRead;
    }

    public List<PuBrandsBean> getPu_brands() {
        return pu_brands;
    }

    public void setPu_brands(List<PuBrandsBean> pu_brands) {
        this.pu_brands = pu_brands;
    }

    public String getKewWord() {
        return kewWord;
    }

    public void setKewWord(String kewWord) {
        this.kewWord = kewWord;
    }

    @Override
    public int getItemType() {
        // The type is a constant and is not stored, so every RenMai reports view type 2. This is
        // the same value as RepairList.LIST_ITEM, so an adapter keyed on item type cannot tell the
        // two classes apart by type alone.
        return 2;
    }

    /**
     * A plain id and name pair. It implements Serializable so that the pu_brands list can be
     * serialized together with its RenMai.
     */
    public static class PuBrandsBean implements Serializable{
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
