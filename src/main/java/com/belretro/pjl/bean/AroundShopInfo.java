/*
 * Plain data holder for one shop entry: nine private fields, each read and written through a
 * matching getter and setter with no checks or conversion, so every value, including null, is
 * stored exactly as given. The field names use underscores, so any name-based mapper that fills
 * this object has to match them as written.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class AroundShopInfo {

    private String ars_style;
    private String ars_scope;

    private String ars_id;
    private String ars_shop_id;
    private String ars_name;
    private String ars_contacts;
    private String ars_tel;
    private String ars_addr;
    /**
     * The setter stores the list reference it is given without copying it, so later changes to the
     * caller's list show up here, and a null list stays null.
     */
    private List<String> ars_pct;

    public String getArs_style() {
        return ars_style;
    }

    public void setArs_style(String ars_style) {
        this.ars_style = ars_style;
    }

    public String getArs_scope() {
        return ars_scope;
    }

    public void setArs_scope(String ars_scope) {
        this.ars_scope = ars_scope;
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

    public String getArs_name() {
        return ars_name;
    }

    public void setArs_name(String ars_name) {
        this.ars_name = ars_name;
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

    public List<String> getArs_pct() {
        return ars_pct;
    }

    public void setArs_pct(List<String> ars_pct) {
        this.ars_pct = ars_pct;
    }
}
