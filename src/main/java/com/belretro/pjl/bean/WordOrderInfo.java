/*
 * Carries one order's data as a serializable mutable bean: text values, an int count, and two
 * lists, one of CustomProject and one of the nested image bean. Setters store the given references
 * directly, so a list passed in stays shared with the caller and later changes on either side show
 * through the getter. Nothing here derives one value from another; each field is set and read
 * independently.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's structure;
 * changing its fields or methods can change that value, and bytes written under the earlier shape
 * then fail to read back with InvalidClassException.
 */
public class WordOrderInfo implements Serializable{

    private String ord_id;
    private String ord_cus_tel;
    private String ord_cus_name;
    private String ord_car_numplate;
    private String ord_car_modname;
    private String ord_car_vin;
    private String ord_licheng;
    private String ord_shopr_id;
    private String ord_remark;
    private String ord_money;
    private String ord_status;
    private String ord_ctime;
    private String ord_atime;
    private String ord_etime;
    /**
     * An int, so it reads 0 rather than null until set; it is not kept equal to the size of
     * ord_xiangmu, and the two can disagree.
     */
    private int ord_xm_count;
    /**
     * Serializing this object also writes the list and every element of both lists, so each must
     * be serializable at write time or writeObject throws NotSerializableException.
     */
    private List<CustomProject> ord_xiangmu;
    /**
     * Image entries are nested beans here, whereas WordOrderList.ItemArrBean keeps its ord_imgs as
     * plain strings, so one list cannot be assigned to the other without conversion.
     */
    private List<ordImgsBean> ord_imgs;


    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getOrd_cus_tel() {
        return ord_cus_tel;
    }

    public void setOrd_cus_tel(String ord_cus_tel) {
        this.ord_cus_tel = ord_cus_tel;
    }

    public String getOrd_cus_name() {
        return ord_cus_name;
    }

    public void setOrd_cus_name(String ord_cus_name) {
        this.ord_cus_name = ord_cus_name;
    }

    public String getOrd_car_numplate() {
        return ord_car_numplate;
    }

    public void setOrd_car_numplate(String ord_car_numplate) {
        this.ord_car_numplate = ord_car_numplate;
    }

    public String getOrd_car_modname() {
        return ord_car_modname;
    }

    public void setOrd_car_modname(String ord_car_modname) {
        this.ord_car_modname = ord_car_modname;
    }

    public String getOrd_car_vin() {
        return ord_car_vin;
    }

    public void setOrd_car_vin(String ord_car_vin) {
        this.ord_car_vin = ord_car_vin;
    }

    public String getOrd_licheng() {
        return ord_licheng;
    }

    public void setOrd_licheng(String ord_licheng) {
        this.ord_licheng = ord_licheng;
    }

    public String getOrd_shopr_id() {
        return ord_shopr_id;
    }

    public void setOrd_shopr_id(String ord_shopr_id) {
        this.ord_shopr_id = ord_shopr_id;
    }

    public String getOrd_remark() {
        return ord_remark;
    }

    public void setOrd_remark(String ord_remark) {
        this.ord_remark = ord_remark;
    }

    public String getOrd_money() {
        return ord_money;
    }

    public void setOrd_money(String ord_money) {
        this.ord_money = ord_money;
    }

    public String getOrd_status() {
        return ord_status;
    }

    public void setOrd_status(String ord_status) {
        this.ord_status = ord_status;
    }

    public String getOrd_ctime() {
        return ord_ctime;
    }

    public void setOrd_ctime(String ord_ctime) {
        this.ord_ctime = ord_ctime;
    }

    public String getOrd_atime() {
        return ord_atime;
    }

    public void setOrd_atime(String ord_atime) {
        this.ord_atime = ord_atime;
    }

    public String getOrd_etime() {
        return ord_etime;
    }

    public void setOrd_etime(String ord_etime) {
        this.ord_etime = ord_etime;
    }

    public int getOrd_xm_count() {
        return ord_xm_count;
    }

    public void setOrd_xm_count(int ord_xm_count) {
        this.ord_xm_count = ord_xm_count;
    }


    public List<ordImgsBean> getOrd_imgs() {
        return ord_imgs;
    }

    public void setOrd_imgs(List<ordImgsBean> ord_imgs) {
        this.ord_imgs = ord_imgs;
    }



    public List<CustomProject> getOrd_xiangmu() {
        return ord_xiangmu;
    }

    public void setOrd_xiangmu(List<CustomProject> ord_xiangmu) {
        this.ord_xiangmu = ord_xiangmu;
    }


    /**
     * Static nested, so it carries no reference to an enclosing WordOrderInfo and can be created
     * alone; being Serializable lets it be written as an element of ord_imgs. Both of its text
     * fields start null.
     */
    public static class ordImgsBean implements Serializable{

        private String sfile;
        private String url;

        public String getSfile() {
            return sfile;
        }

        public void setSfile(String sfile) {
            this.sfile = sfile;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }



}
