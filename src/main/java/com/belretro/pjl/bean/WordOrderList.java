/*
 * Pairs a text total with a list of item beans, each item repeating the order fields of
 * WordOrderInfo except that its images are plain strings. The outer class only stores and returns
 * these two values; it neither counts the list nor checks that total matches its size. Both values
 * start null and are kept by reference when set.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable although its item class does, so a single item
 * can be serialized but writing the whole list object throws NotSerializableException.
 */
public class WordOrderList {

    /**
     * Held as text, not a number: comparing it with itemArr.size() needs parsing first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String total;
    /**
     * setItemArr keeps the caller's list itself, so mutations made through either reference are
     * seen by both.
     */
    private List<ItemArrBean> itemArr;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ItemArrBean> getItemArr() {
        return itemArr;
    }

    public void setItemArr(List<ItemArrBean> itemArr) {
        this.itemArr = itemArr;
    }


    /**
     * Static nested and Serializable with no declared serialVersionUID; its fields and accessors
     * match WordOrderInfo's one for one apart from ord_imgs. A field change in one class is not
     * mirrored in the other, so any mapping between them must be updated by hand.
     */
    public static class ItemArrBean implements Serializable {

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
         * Defaults to 0 and is independent of ord_xiangmu's size; nothing here recomputes it when
         * the list changes.
         */
        private int ord_xm_count;
        private List<CustomProject> ord_xiangmu;
        /**
         * Plain strings rather than image beans; String is serializable, so this list does not
         * block serializing an item, while the CustomProject elements of ord_xiangmu must be
         * serializable too.
         */
        private List<String> ord_imgs;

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
}
