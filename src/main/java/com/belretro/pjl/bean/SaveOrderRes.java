/*
 * Carries one saved order: customer, car and remark strings, an ord_status string, a list of image
 * strings and a list of CustomProject entries. All fields are plain properties with no checks, so
 * any of them may be null until set. The lists are stored and returned as the same references
 * rather than copies, so changes made through a returned list show up in this object.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class SaveOrderRes {

    private String ord_id;
    private String ord_cus_tel;
    private String ord_cus_name;
    private String ord_car_numplate;
    private String ord_car_modname;
    private String ord_car_vin;
    /**
     * ord_licheng is a String, so any numeric handling must parse it first; no parsing happens
     * here.
     */
    private String ord_licheng;
    private String ord_remark;
    /**
     * The status is a raw string, and this class enforces no set of allowed values.
     */
    private String ord_status;
    private List<String> ord_imgs;
    /**
     * Elements are CustomProject instances. The list is null until set and may be empty.
     */
    private List<CustomProject> ord_xiangmu;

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

    public String getOrd_remark() {
        return ord_remark;
    }

    public void setOrd_remark(String ord_remark) {
        this.ord_remark = ord_remark;
    }

    public String getOrd_status() {
        return ord_status;
    }

    public void setOrd_status(String ord_status) {
        this.ord_status = ord_status;
    }

    public List<String> getOrd_imgs() {
        return ord_imgs;
    }

    public void setOrd_imgs(List<String> ord_imgs) {
        this.ord_imgs = ord_imgs;
    }

    public List<CustomProject> getOrd_xiangmu() {
        return ord_xiangmu;
    }

    public void setOrd_xiangmu(List<CustomProject> ord_xiangmu) {
        this.ord_xiangmu = ord_xiangmu;
    }
}
