/*
 * Holds header data for one brand entry: brand ids, code and name, an isfollow String, three
 * boolean flags and the usf_id, usf_type and usf_seq Strings, all through plain accessors. The
 * boolean accessors follow the JavaBeans is/set pattern, so their property names are showEpc, add
 * and sort, not the field names.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

public class EpcHead implements Serializable {


    /**
     * isfollow is a String, not a boolean, so callers compare its text rather than testing it
     * directly; it reads null when unset.
     */
    private String isfollow;

    private String brand_id;
    private String brand_etk_id;
    private String brand_code;
    private String brand_name;
    private boolean isSort;

    private boolean isAdd;
    private boolean isShowEpc;

    public boolean isShowEpc() {
        return isShowEpc;
    }

    public void setShowEpc(boolean showEpc) {
        isShowEpc = showEpc;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    private String usf_id;

    public String getUsf_id() {
        return usf_id;
    }

    public void setUsf_id(String usf_id) {
        this.usf_id = usf_id;
    }

    public String getUsf_type() {
        return usf_type;
    }

    public void setUsf_type(String usf_type) {
        this.usf_type = usf_type;
    }

    /**
     * usf_type and usf_seq are declared between the accessors; Java fields are visible to the
     * whole class wherever they appear, so this order changes nothing.
     */
    private String usf_type;

    public String getUsf_seq() {
        return usf_seq;
    }

    public void setUsf_seq(String usf_seq) {
        this.usf_seq = usf_seq;
    }

    private String usf_seq;

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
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

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public boolean isSort() {
        return isSort;
    }

    public void setSort(boolean sort) {
        isSort = sort;
    }
}
