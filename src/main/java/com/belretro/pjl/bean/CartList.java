/*
 * Groups one BaseBean with a list of ItemBean entries; all three classes only store values and run
 * no logic. BaseBean and each ItemBean both carry brand and mod3 id fields, but nothing here keeps
 * them equal, so a caller that needs them to match must compare them itself.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class CartList {

    private BaseBean base;
    /**
     * The list is null until set, and it is stored and returned as the same reference.
     */
    private List<ItemBean> item;

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class BaseBean {

        private String brand_id;
        private String mod3_id;
        private String name;
        private String brand_code;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getMod3_id() {
            return mod3_id;
        }

        public void setMod3_id(String mod3_id) {
            this.mod3_id = mod3_id;
        }

        public String getBrand_code() {
            return brand_code;
        }

        public void setBrand_code(String brand_code) {
            this.brand_code = brand_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Every ItemBean field is a String except isDelete, so counts and flags read from it need
     * converting by the caller.
     */
    public static class ItemBean {

        /**
         * car_checked is text, not a boolean, so any checked state has to be decided by comparing
         * its string value.
         */
        private String car_checked;
        private String puc_pic;
        private String puc_pro_id;
        private String puc_pro_type;
        private String puc_grp2_id;
        private String puc_brand_id;
        private String puc_etk_id;
        private String puc_mod3_id;
        private String puc_name;
        private String puc_number;
        private String puc_id;
        /**
         * puc_count is text, so changing a quantity means parsing it, adjusting the number and
         * writing a string back. For example, "2" is read, raised to 3 and stored as "3". Parsing
         * fails on text that is not a number.
         */
        private String puc_count;

        /**
         * isDelete is the only primitive field and defaults to false. It is changed only through
         * setDelete and sits apart from the string fields.
         */
        private boolean isDelete;

        public String getPuc_id() {
            return puc_id;
        }

        public void setPuc_id(String puc_id) {
            this.puc_id = puc_id;
        }

        public String getPuc_brand_id() {
            return puc_brand_id;
        }

        public void setPuc_brand_id(String puc_brand_id) {
            this.puc_brand_id = puc_brand_id;
        }

        public String getPuc_mod3_id() {
            return puc_mod3_id;
        }

        public void setPuc_mod3_id(String puc_mod3_id) {
            this.puc_mod3_id = puc_mod3_id;
        }

        public String getPuc_name() {
            return puc_name;
        }

        public void setPuc_name(String puc_name) {
            this.puc_name = puc_name;
        }

        public String getPuc_number() {
            return puc_number;
        }

        public void setPuc_number(String puc_number) {
            this.puc_number = puc_number;
        }

        public String getPuc_count() {
            return puc_count;
        }

        public void setPuc_count(String puc_count) {
            this.puc_count = puc_count;
        }

        public String getPuc_pic() {
            return puc_pic;
        }

        public void setPuc_pic(String puc_pic) {
            this.puc_pic = puc_pic;
        }

        public String getPuc_etk_id() {
            return puc_etk_id;
        }

        public void setPuc_etk_id(String puc_etk_id) {
            this.puc_etk_id = puc_etk_id;
        }

        public String getPuc_grp2_id() {
            return puc_grp2_id;
        }

        public void setPuc_grp2_id(String puc_grp2_id) {
            this.puc_grp2_id = puc_grp2_id;
        }

        public String getPuc_pro_id() {
            return puc_pro_id;
        }

        public void setPuc_pro_id(String puc_pro_id) {
            this.puc_pro_id = puc_pro_id;
        }

        public String getPuc_pro_type() {
            return puc_pro_type;
        }

        public void setPuc_pro_type(String puc_pro_type) {
            this.puc_pro_type = puc_pro_type;
        }

        public boolean isDelete() {
            return isDelete;
        }

        /**
         * Named setDelete so that it pairs with isDelete() under the JavaBeans boolean convention.
         */
        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public String getCar_checked() {
            return car_checked;
        }

        public void setCar_checked(String car_checked) {
            this.car_checked = car_checked;
        }
    }
}
