/*
 * Holds thirteen String values with plain getters and setters. They have the same names and types
 * as thirteen of ShowIndexDetail's fields, but lnk_seq, lnk_keyword, lnk_addr_3, lnk_email,
 * lnk_product and lnk_remark are absent. The two classes share no parent and no conversion method,
 * so moving data between them means copying each common field by hand. Any field never set reads
 * as null.
 */
package com.belretro.pjl.bean;

/**
 * Only the implicit no-argument constructor exists, so all thirteen fields start null.
 */
public class ShowIndexList {
    private String lnk_id;
    private String lnk_area;
    private String lnk_code;
    private String lnk_name;
    private String lnk_alias;
    private String lnk_text;
    private String lnk_logo;
    private String lnk_concat;
    private String lnk_duty;
    /**
     * There is no third address part here, unlike ShowIndexDetail, so only lnk_addr_1 and
     * lnk_addr_2 can be carried.
     */
    private String lnk_addr_1;
    private String lnk_addr_2;
    private String lnk_qq;
    private String lnk_tel;

    public String getLnk_id() {
        return lnk_id;
    }

    /**
     * Stores the given reference without checks. Null is accepted and is what getLnk_id later
     * returns.
     */
    public void setLnk_id(String lnk_id) {
        this.lnk_id = lnk_id;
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
}
