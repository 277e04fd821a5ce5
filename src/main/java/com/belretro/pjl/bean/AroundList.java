/*
 * Holds one list entry as plain values: shop_, u_, shopr_, ars_ and pu_ prefixed strings, a
 * distance string, three string lists and an int type. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type adapter calls getItemType, which returns
 * the type field, to choose the view layout for the entry's row. Values are stored exactly as set,
 * with no parsing or checks, and unset strings and lists stay null while type stays 0. No equals
 * or hashCode is defined, so two entries are equal only when they are the same object.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AroundList implements MultiItemEntity {

    private String shop_id;
    private String shop_name;
    private String shop_logo;
    private String shop_style;
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    private String ars_contacts;
    private String ars_name;
    private String ars_tel;
    private String ars_addr;
    private String ars_id;
    private String ars_scope;
    /**
     * ars_shop_id and ars_shopr_id are independent values; nothing here links them to shop_id or
     * shopr_id.
     */
    private String ars_shop_id, ars_shopr_id;
    private String ars_style;
    private String shopr_id, shopr_name, shopr_logo;
    /**
     * The only value getItemType reports, so the adapter's layout choice follows whatever was last
     * passed to setType, and it is 0 for an entry that never had setType called.
     */
    private int type;
    /**
     * Kept as text; no number or unit is derived from it here.
     */
    private String distance;
    /**
     * These three lists are kept by reference and returned as stored, so edits through a getter
     * change this entry, and each stays null until its setter runs.
     */
    private List<String> shop_img;
    private List<String> ars_pct;
    private List<String> serves;
    private String pu_uid;
    private String pu_pro_style;
    private String pu_work_style;
    private String pu_info;


    public String getArs_shopr_id() {
        return ars_shopr_id;
    }

    public void setArs_shopr_id(String ars_shopr_id) {
        this.ars_shopr_id = ars_shopr_id;
    }

    public String getShopr_id() {
        return shopr_id;
    }

    public void setShopr_id(String shopr_id) {
        this.shopr_id = shopr_id;
    }

    public String getShopr_name() {
        return shopr_name;
    }

    public void setShopr_name(String shopr_name) {
        this.shopr_name = shopr_name;
    }

    public String getShopr_logo() {
        return shopr_logo;
    }

    public void setShopr_logo(String shopr_logo) {
        this.shopr_logo = shopr_logo;
    }

    public List<String> getServes() {
        // Returns the stored list itself, or null if setServes was never called.
        return serves;
    }

    public void setServes(List<String> serves) {
        this.serves = serves;
    }

    public String getArs_style() {
        return ars_style;
    }

    public void setArs_style(String ars_style) {
        this.ars_style = ars_style;
    }

    public String getArs_name() {
        return ars_name;
    }

    public void setArs_name(String ars_name) {
        this.ars_name = ars_name;
    }

    public String getArs_id() {
        return ars_id;
    }

    public void setArs_id(String ars_id) {
        this.ars_id = ars_id;
    }

    public String getArs_shop_id() {
        return ars_shop_id;
    }

    public void setArs_shop_id(String ars_shop_id) {
        this.ars_shop_id = ars_shop_id;
    }

    public String getArs_contacts() {
        return ars_contacts;
    }

    public void setArs_contacts(String ars_contacts) {
        this.ars_contacts = ars_contacts;
    }

    public String getArs_tel() {
        return ars_tel;
    }

    public void setArs_tel(String ars_tel) {
        this.ars_tel = ars_tel;
    }

    public String getArs_addr() {
        return ars_addr;
    }

    public void setArs_addr(String ars_addr) {
        this.ars_addr = ars_addr;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public List<String> getArs_pct() {
        return ars_pct;
    }

    public void setArs_pct(List<String> ars_pct) {
        this.ars_pct = ars_pct;
    }

    /**
     * Reads the same field getItemType returns, so the two always agree.
     */
    public int getType() {
        return type;
    }

    /**
     * The only way to change the entry's item type; set it before the adapter binds the entry so
     * the intended layout is chosen.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getArs_scope() {
        return ars_scope;
    }

    public void setArs_scope(String ars_scope) {
        this.ars_scope = ars_scope;
    }


    /**
     * Required by MultiItemEntity; it returns the stored type unchanged, with no mapping or
     * default beyond the field's initial 0.
     */
    @Override
    public int getItemType() {
        return type;
    }


}
