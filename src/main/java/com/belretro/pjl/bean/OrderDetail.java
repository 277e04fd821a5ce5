/*
 * Holds one record of pur_ fields, a po_id and a list of ProBean items, and each item has its own
 * pup_ fields. Every accessor is a direct read or write of one field: setters keep the passed
 * reference, getters return it, and unset fields read as null. Several fields share names with
 * those in OfferState.DataBean but some of them differ in type, so values cannot be moved between
 * the two without converting.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class OrderDetail {

    private String po_id;
    private String pur_iscall;
    private String pur_tel;
    private String pur_id;
    private String pur_status;
    private String pur_pu_id;
    /**
     * pur_vin is stored as given, with no length or character check.
     */
    private String pur_vin;
    private String pur_brand_id;
    private String pur_mod3_id;
    private String pur_model;
    /**
     * pur_quality and pur_imgs are typed Object, unlike the String fields of the same names in
     * OfferState.DataBean. Callers must check the runtime type before casting, or a
     * ClassCastException follows.
     */
    private Object pur_quality;
    private String pur_remark;
    private Object pur_imgs;
    /**
     * pur_atime, pur_close_time and pur_ok_time are plain Strings, with no date parsing and no
     * ordering check between them.
     */
    private String pur_atime;
    private String pur_close_time;
    private String pur_ok_time;
    private String pur_pct_ids;
    /**
     * pur_pro_count is set on its own. Nothing recomputes it from pro, so it and pro.size() can
     * differ.
     */
    private String pur_pro_count;
    /**
     * Null until setPro runs. The list is stored and returned by reference, so changes made
     * through getPro show up here.
     */
    private List<ProBean> pro;

    public String getPo_id() {
        return po_id;
    }

    public void setPo_id(String po_id) {
        this.po_id = po_id;
    }

    public String getPur_iscall() {
        return pur_iscall;
    }

    public void setPur_iscall(String pur_iscall) {
        this.pur_iscall = pur_iscall;
    }

    public String getPur_tel() {
        return pur_tel;
    }

    public void setPur_tel(String pur_tel) {
        this.pur_tel = pur_tel;
    }

    public String getPur_id() {
        return pur_id;
    }

    public void setPur_id(String pur_id) {
        this.pur_id = pur_id;
    }

    public String getPur_status() {
        return pur_status;
    }

    public void setPur_status(String pur_status) {
        this.pur_status = pur_status;
    }

    public String getPur_pu_id() {
        return pur_pu_id;
    }

    public void setPur_pu_id(String pur_pu_id) {
        this.pur_pu_id = pur_pu_id;
    }

    public String getPur_vin() {
        return pur_vin;
    }

    public void setPur_vin(String pur_vin) {
        this.pur_vin = pur_vin;
    }

    public String getPur_brand_id() {
        return pur_brand_id;
    }

    public void setPur_brand_id(String pur_brand_id) {
        this.pur_brand_id = pur_brand_id;
    }

    public String getPur_mod3_id() {
        return pur_mod3_id;
    }

    public void setPur_mod3_id(String pur_mod3_id) {
        this.pur_mod3_id = pur_mod3_id;
    }

    public String getPur_model() {
        return pur_model;
    }

    public void setPur_model(String pur_model) {
        this.pur_model = pur_model;
    }

    public Object getPur_quality() {
        return pur_quality;
    }

    public void setPur_quality(Object pur_quality) {
        this.pur_quality = pur_quality;
    }

    public String getPur_remark() {
        return pur_remark;
    }

    public void setPur_remark(String pur_remark) {
        this.pur_remark = pur_remark;
    }

    public Object getPur_imgs() {
        return pur_imgs;
    }

    public void setPur_imgs(Object pur_imgs) {
        this.pur_imgs = pur_imgs;
    }

    public String getPur_atime() {
        return pur_atime;
    }

    public void setPur_atime(String pur_atime) {
        this.pur_atime = pur_atime;
    }

    public String getPur_close_time() {
        return pur_close_time;
    }

    public void setPur_close_time(String pur_close_time) {
        this.pur_close_time = pur_close_time;
    }

    public String getPur_ok_time() {
        return pur_ok_time;
    }

    public void setPur_ok_time(String pur_ok_time) {
        this.pur_ok_time = pur_ok_time;
    }

    public String getPur_pct_ids() {
        return pur_pct_ids;
    }

    public void setPur_pct_ids(String pur_pct_ids) {
        this.pur_pct_ids = pur_pct_ids;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    public void setPro(List<ProBean> pro) {
        this.pro = pro;
    }

    public String getPur_pro_count() {
        return pur_pro_count;
    }

    public void setPur_pro_count(String pur_pro_count) {
        this.pur_pro_count = pur_pro_count;
    }

    /**
     * Static nested holder for one item of pro. Compared with OfferState.DataBean.ProArrBean, two
     * types are swapped: pup_part_id is Object here and pup_number_format is a String.
     */
    public static class ProBean {

        private String pup_id;
        private String pup_pur_id;
        /**
         * Typed Object, so any value fits; a caller expecting a String must check with instanceof
         * before casting.
         */
        private Object pup_part_id;
        private String pup_name;
        private String pup_number;
        private String pup_number_format;
        /**
         * pup_count is a String, so numeric use needs parsing, which throws NumberFormatException
         * on null or non-numeric text.
         */
        private String pup_count;

        public String getPup_id() {
            return pup_id;
        }

        public void setPup_id(String pup_id) {
            this.pup_id = pup_id;
        }

        public String getPup_pur_id() {
            return pup_pur_id;
        }

        public void setPup_pur_id(String pup_pur_id) {
            this.pup_pur_id = pup_pur_id;
        }

        public Object getPup_part_id() {
            return pup_part_id;
        }

        public void setPup_part_id(Object pup_part_id) {
            this.pup_part_id = pup_part_id;
        }

        public String getPup_name() {
            return pup_name;
        }

        public void setPup_name(String pup_name) {
            this.pup_name = pup_name;
        }

        public String getPup_number() {
            return pup_number;
        }

        public void setPup_number(String pup_number) {
            this.pup_number = pup_number;
        }

        public String getPup_number_format() {
            return pup_number_format;
        }

        public void setPup_number_format(String pup_number_format) {
            this.pup_number_format = pup_number_format;
        }

        public String getPup_count() {
            return pup_count;
        }

        public void setPup_count(String pup_count) {
            this.pup_count = pup_count;
        }
    }
}
