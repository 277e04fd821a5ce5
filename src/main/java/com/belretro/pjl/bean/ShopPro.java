/*
 * Holds one product entry: an int id and five text fields, plus two boolean flags, isEdit and
 * isClick, that sit beside the data. The flags start false and change only through setEdit and
 * setClick; no other field depends on them.
 */
package com.belretro.pjl.bean;

public class ShopPro {

    /**
     * An int, so an unset id reads 0.
     */
    private int pro_id;
    private String pro_display;
    private String pro_name;
    private String pro_quality;
    private String pro_quality_des;
    private String pro_model;

    /**
     * The explicit false matches the language default; toggling one flag leaves the other
     * unchanged.
     */
    private boolean isEdit = false;
    private boolean isClick = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_display() {
        return pro_display;
    }

    public void setPro_display(String pro_display) {
        this.pro_display = pro_display;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPro_quality() {
        return pro_quality;
    }

    public void setPro_quality(String pro_quality) {
        this.pro_quality = pro_quality;
    }

    public String getPro_quality_des() {
        return pro_quality_des;
    }

    public void setPro_quality_des(String pro_quality_des) {
        this.pro_quality_des = pro_quality_des;
    }

    public String getPro_model() {
        return pro_model;
    }

    public void setPro_model(String pro_model) {
        this.pro_model = pro_model;
    }
}
