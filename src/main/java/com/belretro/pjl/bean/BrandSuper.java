/*
 * Holds one record as plain fields read and written through getters and setters, mostly Strings
 * plus an int follow flag, a boolean more flag and an int sort value. Identity rests on ssu_id
 * alone: equals and hashCode both read only that field, so hashed collections treat two objects
 * with the same ssu_id as one entry whatever their other fields hold.
 */
package com.belretro.pjl.bean;

import java.util.Objects;

public class BrandSuper {
    private String ssu_id;
    // 风格
    private String ssu_style;
    private String ssu_tcd_supid;
    private String ssu_h5_sitename;
    private String ssu_name;
    private String ssu_logo;
    private String ssu_zhiming;
    private String ssu_initial;
    //关注的
    private int isfollow;
    private String usf_type;

    private String add_title;

    /**
     * Starts false and changes only through setMore.
     */
    private boolean more;

    private String ssu_tuijian_seq;

    private String usf_id;
    private String usf_seq;
    private String ssu_info;//介绍

    private String ssu_prostyle;

    private String shop_id;

    /**
     * An int, so it reads 0 until set, unlike ssu_tuijian_seq which stays a nullable String.
     */
    private int tuijian_sort;

    public int getTuijian_sort() {
        return tuijian_sort;
    }

    public void setTuijian_sort(int tuijian_sort) {
        this.tuijian_sort = tuijian_sort;
    }

    /**
     * Compares exact classes through getClass, so a subclass instance never equals a plain
     * BrandSuper, then compares ssu_id with Objects.equals; two objects whose ssu_id are both null
     * count as equal, and two objects with ssu_id "7" are equal even if every other field differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BrandSuper bs = (BrandSuper) o;
        return Objects.equals(ssu_id, bs.ssu_id);
    }

    /**
     * Matches equals by hashing only ssu_id; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(ssu_id);
    }

    public String getSsu_prostyle() {
        return ssu_prostyle;
    }

    public void setSsu_prostyle(String ssu_prostyle) {
        this.ssu_prostyle = ssu_prostyle;
    }

    public String getAdd_title() {
        return add_title;
    }

    public void setAdd_title(String add_title) {
        this.add_title = add_title;
    }

    public String getSsu_id() {
        return ssu_id;
    }

    /**
     * Changes the value equals and hashCode depend on; doing this while the object is in a HashSet
     * or is a HashMap key leaves it filed under its old hash, so lookups miss it.
     */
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

    public String getSsu_zhiming() {
        return ssu_zhiming;
    }

    public void setSsu_zhiming(String ssu_zhiming) {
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


    public String getUsf_type() {
        return usf_type;
    }

    public void setUsf_type(String usf_type) {
        this.usf_type = usf_type;
    }

    /**
     * Returns 0 until setIsfollow is called; no range is checked, so any int may come back.
     */
    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getUsf_id() {
        return usf_id;
    }

    public void setUsf_id(String usf_id) {
        this.usf_id = usf_id;
    }

    public String getUsf_seq() {
        return usf_seq;
    }

    public void setUsf_seq(String usf_seq) {
        this.usf_seq = usf_seq;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getSsu_tuijian_seq() {
        return ssu_tuijian_seq;
    }

    public void setSsu_tuijian_seq(String ssu_tuijian_seq) {
        this.ssu_tuijian_seq = ssu_tuijian_seq;
    }

}
