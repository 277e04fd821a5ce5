/*
 * Holds one purchase record as plain string fields, plus a list of part lines (ProArrBean), a list
 * of image strings and one attached user entry (UserArrBean), each read and written only through
 * its getter and setter. No method converts or checks a value: times, counts and ids stay strings
 * exactly as set, any field never set stays null, and isClick stays false. Value equality is
 * defined for all three classes by equals and hashCode, which compare fields null-safely so
 * records can be matched in collections. The outer comparison reaches into the part list and the
 * user entry through their own equals, and it leaves out a subset of the outer fields, as listed
 * at equals.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class AllPurchase {

    private String pur_id;
    private String pur_status;
    private String pur_pu_id;
    private String pur_vin;
    private String pur_brand_id;
    private String pur_mod3_id;
    private String pur_model;
    private String pur_quality;
    private String pur_remark;
    private String pur_atime;
    private String pur_close_time;
    private String pur_ok_time;
    private String pur_pct_ids;
    /**
     * show_time and pur_strtoatime are separate fields with separate accessors; nothing here
     * derives one from the other or from pur_atime.
     */
    private String show_time, pur_strtoatime;
    private String title;
    private String city;
    private String po_id;
    /**
     * Left out of equals and hashCode, so toggling it never changes whether two records compare
     * equal or what hash a record has.
     */
    private boolean isClick;
    /**
     * Order matters for equality, because List equality compares elements pairwise in order using
     * ProArrBean.equals.
     */
    private List<ProArrBean> proArr;
    private List<String> imgArr;
    /**
     * Declared as Object even though the only setter accepts UserArrBean, so through the setter it
     * holds either a UserArrBean or null.
     */
    private Object userArr;
    /**
     * These four fields and the three u_ fields below are not compared by equals or hashed by
     * hashCode.
     */
    private String pur_iscall, pur_tel, pur_to_shop_id, pur_pro_count;

    private String u_id, u_nickname, u_logo;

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

    public String getPur_quality() {
        return pur_quality;
    }

    public void setPur_quality(String pur_quality) {
        this.pur_quality = pur_quality;
    }

    public String getPur_remark() {
        return pur_remark;
    }

    public void setPur_remark(String pur_remark) {
        this.pur_remark = pur_remark;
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

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getPur_strtoatime() {
        return pur_strtoatime;
    }

    public void setPur_strtoatime(String pur_strtoatime) {
        this.pur_strtoatime = pur_strtoatime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the field untyped, so a caller must cast to UserArrBean to reach pu_style or pu_uid.
     */
    public Object getUserArr() {
        return userArr;
    }


    /**
     * The parameter type is narrower than the field's type; passing null clears the entry, which
     * equals then treats as matching only another null entry.
     */
    public void setUserArr(UserArrBean userArr) {
        this.userArr = userArr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPo_id() {
        return po_id;
    }

    public void setPo_id(String po_id) {
        this.po_id = po_id;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it also change
     * this record's equals and hashCode results.
     */
    public List<ProArrBean> getProArr() {
        return proArr;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up in this record.
     */
    public void setProArr(List<ProArrBean> proArr) {
        this.proArr = proArr;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }

    /**
     * The accessor pair is named isClick/setClick, so a JavaBeans-style reader sees the property
     * as click, not isClick.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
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

    public String getPur_to_shop_id() {
        return pur_to_shop_id;
    }

    public void setPur_to_shop_id(String pur_to_shop_id) {
        this.pur_to_shop_id = pur_to_shop_id;
    }

    public String getPur_pro_count() {
        return pur_pro_count;
    }

    public void setPur_pro_count(String pur_pro_count) {
        this.pur_pro_count = pur_pro_count;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getU_logo() {
        return u_logo;
    }

    public void setU_logo(String u_logo) {
        this.u_logo = u_logo;
    }

    /**
     * One part line of the purchase, all seven values held as strings; pup_pur_id is its own field
     * and no code here ties it to the owning record's pur_id.
     */
    public static class ProArrBean {
        private String pup_id;
        private String pup_pur_id;
        private String pup_part_id;
        private String pup_name;
        private String pup_number;
        /**
         * pup_number and pup_number_format are stored independently; no code here formats one from
         * the other.
         */
        private String pup_number_format;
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

        public String getPup_part_id() {
            return pup_part_id;
        }

        public void setPup_part_id(String pup_part_id) {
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

        /**
         * Two lines are equal only when both are exactly ProArrBean (the getClass check rejects
         * subclasses) and all seven fields match, where two nulls count as a match and null
         * against a value does not.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ProArrBean that = (ProArrBean) o;

            if (pup_id != null ? !pup_id.equals(that.pup_id) : that.pup_id != null) return false;
            if (pup_pur_id != null ? !pup_pur_id.equals(that.pup_pur_id) : that.pup_pur_id != null)
                return false;
            if (pup_part_id != null ? !pup_part_id.equals(that.pup_part_id) : that.pup_part_id != null)
                return false;
            if (pup_name != null ? !pup_name.equals(that.pup_name) : that.pup_name != null)
                return false;
            if (pup_number != null ? !pup_number.equals(that.pup_number) : that.pup_number != null)
                return false;
            if (pup_number_format != null ? !pup_number_format.equals(that.pup_number_format) : that.pup_number_format != null)
                return false;
            return pup_count != null ? pup_count.equals(that.pup_count) : that.pup_count == null;
        }

        /**
         * Folds the seven fields in declaration order as result = 31 * result + h, with h = 0 for
         * null, so equal lines always hash equal; with only pup_count = "a" (hash 97) the result
         * is 97, while only pup_name = "a" gives 97 * 31^3 = 2889727. Larger values wrap silently
         * past the int range.
         */
        @Override
        public int hashCode() {
            int result = pup_id != null ? pup_id.hashCode() : 0;
            result = 31 * result + (pup_pur_id != null ? pup_pur_id.hashCode() : 0);
            result = 31 * result + (pup_part_id != null ? pup_part_id.hashCode() : 0);
            result = 31 * result + (pup_name != null ? pup_name.hashCode() : 0);
            result = 31 * result + (pup_number != null ? pup_number.hashCode() : 0);
            result = 31 * result + (pup_number_format != null ? pup_number_format.hashCode() : 0);
            result = 31 * result + (pup_count != null ? pup_count.hashCode() : 0);
            return result;
        }
    }

    /**
     * The user entry stored in the outer record's userArr, with two string values and value
     * equality over both.
     */
    public static class UserArrBean {
        private String pu_style;
        private String pu_uid;

        public String getPu_style() {
            return pu_style;
        }

        public void setPu_style(String pu_style) {
            this.pu_style = pu_style;
        }

        public String getPu_uid() {
            return pu_uid;
        }

        public void setPu_uid(String pu_uid) {
            this.pu_uid = pu_uid;
        }

        /**
         * Same null-safe pattern as ProArrBean: pu_style is compared first, then pu_uid, and an
         * object of another class is never equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UserArrBean that = (UserArrBean) o;

            if (pu_style != null ? !pu_style.equals(that.pu_style) : that.pu_style != null)
                return false;
            return pu_uid != null ? pu_uid.equals(that.pu_uid) : that.pu_uid == null;
        }

        /**
         * For example, pu_style = "a" (hash 97) with pu_uid = null gives 31 * 97 + 0 = 3007.
         */
        @Override
        public int hashCode() {
            int result = pu_style != null ? pu_style.hashCode() : 0;
            result = 31 * result + (pu_uid != null ? pu_uid.hashCode() : 0);
            return result;
        }
    }

    /**
     * Compares 21 of the 29 fields null-safely and returns false at the first mismatch; isClick,
     * pur_iscall, pur_tel, pur_to_shop_id, pur_pro_count, u_id, u_nickname and u_logo are not
     * checked, so two records that differ only in those are equal. Any new field must be added
     * here and in hashCode together.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AllPurchase that = (AllPurchase) o;

        if (pur_id != null ? !pur_id.equals(that.pur_id) : that.pur_id != null) return false;
        if (pur_status != null ? !pur_status.equals(that.pur_status) : that.pur_status != null)
            return false;
        if (pur_pu_id != null ? !pur_pu_id.equals(that.pur_pu_id) : that.pur_pu_id != null)
            return false;
        if (pur_vin != null ? !pur_vin.equals(that.pur_vin) : that.pur_vin != null) return false;
        if (pur_brand_id != null ? !pur_brand_id.equals(that.pur_brand_id) : that.pur_brand_id != null)
            return false;
        if (pur_mod3_id != null ? !pur_mod3_id.equals(that.pur_mod3_id) : that.pur_mod3_id != null)
            return false;
        if (pur_model != null ? !pur_model.equals(that.pur_model) : that.pur_model != null)
            return false;
        if (pur_quality != null ? !pur_quality.equals(that.pur_quality) : that.pur_quality != null)
            return false;
        if (pur_remark != null ? !pur_remark.equals(that.pur_remark) : that.pur_remark != null)
            return false;
        if (pur_atime != null ? !pur_atime.equals(that.pur_atime) : that.pur_atime != null)
            return false;
        if (pur_close_time != null ? !pur_close_time.equals(that.pur_close_time) : that.pur_close_time != null)
            return false;
        if (pur_ok_time != null ? !pur_ok_time.equals(that.pur_ok_time) : that.pur_ok_time != null)
            return false;
        if (pur_pct_ids != null ? !pur_pct_ids.equals(that.pur_pct_ids) : that.pur_pct_ids != null)
            return false;
        if (show_time != null ? !show_time.equals(that.show_time) : that.show_time != null)
            return false;
        if (pur_strtoatime != null ? !pur_strtoatime.equals(that.pur_strtoatime) : that.pur_strtoatime != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        // Image lists match only with the same strings in the same order.
        if (imgArr != null ? !imgArr.equals(that.imgArr) : that.imgArr != null) return false;
        // Dispatches to the runtime class of userArr, which for a UserArrBean compares pu_style
        // and pu_uid.
        if (userArr != null ? !userArr.equals(that.userArr) : that.userArr != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (po_id != null ? !po_id.equals(that.po_id) : that.po_id != null) return false;
        // The part lists must have the same length, with each pair of elements equal by
        // ProArrBean.equals.
        return proArr != null ? proArr.equals(that.proArr) : that.proArr == null;
    }

    /**
     * Hashes the same 21 fields, in the same order that equals checks them, using the
     * 31-multiplier fold with 0 for null, so records equal by equals always share a hash, and
     * changing any of the eight unchecked fields leaves the hash unchanged.
     */
    @Override
    public int hashCode() {
        int result = pur_id != null ? pur_id.hashCode() : 0;
        result = 31 * result + (pur_status != null ? pur_status.hashCode() : 0);
        result = 31 * result + (pur_pu_id != null ? pur_pu_id.hashCode() : 0);
        result = 31 * result + (pur_vin != null ? pur_vin.hashCode() : 0);
        result = 31 * result + (pur_brand_id != null ? pur_brand_id.hashCode() : 0);
        result = 31 * result + (pur_mod3_id != null ? pur_mod3_id.hashCode() : 0);
        result = 31 * result + (pur_model != null ? pur_model.hashCode() : 0);
        result = 31 * result + (pur_quality != null ? pur_quality.hashCode() : 0);
        result = 31 * result + (pur_remark != null ? pur_remark.hashCode() : 0);
        result = 31 * result + (pur_atime != null ? pur_atime.hashCode() : 0);
        result = 31 * result + (pur_close_time != null ? pur_close_time.hashCode() : 0);
        result = 31 * result + (pur_ok_time != null ? pur_ok_time.hashCode() : 0);
        result = 31 * result + (pur_pct_ids != null ? pur_pct_ids.hashCode() : 0);
        result = 31 * result + (show_time != null ? show_time.hashCode() : 0);
        result = 31 * result + (pur_strtoatime != null ? pur_strtoatime.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (imgArr != null ? imgArr.hashCode() : 0);
        result = 31 * result + (userArr != null ? userArr.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (po_id != null ? po_id.hashCode() : 0);
        result = 31 * result + (proArr != null ? proArr.hashCode() : 0);
        return result;
    }
}
