/*
 * Holds one record of nineteen String values, each with a plain getter and setter and no other
 * logic. Nothing is checked or converted. A setter stores exactly the reference it receives, and a
 * getter returns whatever was last stored, or null if that setter was never called. Every accessor
 * keeps the underscore, so JavaBeans introspection sees properties named lnk_id, lnk_seq and so
 * on, and any code that binds by property name must use those exact spellings. ShowIndexList has
 * the same shape minus six of these fields.
 */
package com.belretro.pjl.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with all nineteen
 * fields null and is filled one setter at a time.
 */
public class ShowIndexDetail {
    private String lnk_id;
    /**
     * lnk_seq is stored as text, not a number. Comparing two values as Strings puts "10" before
     * "9", so ordering by this field needs parsing first.
     */
    private String lnk_seq;
    private String lnk_area;
    private String lnk_code;
    private String lnk_keyword;
    private String lnk_name;
    private String lnk_alias;
    private String lnk_text;
    private String lnk_logo;
    private String lnk_concat;
    private String lnk_duty;
    /**
     * The three address parts are independent fields with nothing that joins them. A caller that
     * wants one address must join them itself and handle any part that is null.
     */
    private String lnk_addr_1;
    private String lnk_addr_2;
    private String lnk_addr_3;
    /**
     * lnk_qq, lnk_tel and lnk_email are plain Strings with no format check, so any text set on
     * them is kept exactly as given.
     */
    private String lnk_qq;
    private String lnk_tel;
    private String lnk_email;
    private String lnk_product;
    private String lnk_remark;

    public String getLnk_id() {
        return lnk_id;
    }

    /**
     * Replaces the stored value with no null check, so passing null clears it and getLnk_id then
     * returns null.
     */
    public void setLnk_id(String lnk_id) {
        this.lnk_id = lnk_id;
    }

    public String getLnk_seq() {
        return lnk_seq;
    }

    public void setLnk_seq(String lnk_seq) {
        this.lnk_seq = lnk_seq;
    }

    public String getLnk_area() {
        return lnk_area;
    }

    public void setLnk_area(String lnk_area) {
        this.lnk_area = lnk_area;
    }

    public String getLnk_code() {
        return lnk_code;
    }

    public void setLnk_code(String lnk_code) {
        this.lnk_code = lnk_code;
    }

    public String getLnk_keyword() {
        return lnk_keyword;
    }

    public void setLnk_keyword(String lnk_keyword) {
        this.lnk_keyword = lnk_keyword;
    }

    public String getLnk_name() {
        return lnk_name;
    }

    public void setLnk_name(String lnk_name) {
        this.lnk_name = lnk_name;
    }

    public String getLnk_alias() {
        return lnk_alias;
    }

    public void setLnk_alias(String lnk_alias) {
        this.lnk_alias = lnk_alias;
    }

    public String getLnk_text() {
        return lnk_text;
    }

    public void setLnk_text(String lnk_text) {
        this.lnk_text = lnk_text;
    }

    public String getLnk_logo() {
        return lnk_logo;
    }

    public void setLnk_logo(String lnk_logo) {
        this.lnk_logo = lnk_logo;
    }

    public String getLnk_concat() {
        return lnk_concat;
    }

    public void setLnk_concat(String lnk_concat) {
        this.lnk_concat = lnk_concat;
    }

    public String getLnk_duty() {
        return lnk_duty;
    }

    public void setLnk_duty(String lnk_duty) {
        this.lnk_duty = lnk_duty;
    }

    public String getLnk_addr_1() {
        return lnk_addr_1;
    }

    public void setLnk_addr_1(String lnk_addr_1) {
        this.lnk_addr_1 = lnk_addr_1;
    }

    public String getLnk_addr_2() {
        return lnk_addr_2;
    }

    public void setLnk_addr_2(String lnk_addr_2) {
        this.lnk_addr_2 = lnk_addr_2;
    }

    public String getLnk_addr_3() {
        return lnk_addr_3;
    }

    public void setLnk_addr_3(String lnk_addr_3) {
        this.lnk_addr_3 = lnk_addr_3;
    }

    public String getLnk_qq() {
        return lnk_qq;
    }

    public void setLnk_qq(String lnk_qq) {
        this.lnk_qq = lnk_qq;
    }

    public String getLnk_tel() {
        return lnk_tel;
    }

    public void setLnk_tel(String lnk_tel) {
        this.lnk_tel = lnk_tel;
    }

    public String getLnk_email() {
        return lnk_email;
    }

    public void setLnk_email(String lnk_email) {
        this.lnk_email = lnk_email;
    }

    public String getLnk_product() {
        return lnk_product;
    }

    public void setLnk_product(String lnk_product) {
        this.lnk_product = lnk_product;
    }

    public String getLnk_remark() {
        return lnk_remark;
    }

    public void setLnk_remark(String lnk_remark) {
        this.lnk_remark = lnk_remark;
    }
}
