/*
 * Pairs a DataBean with a quality list, built like OfferInfo from nested classes of private fields
 * with plain getters and setters that store and return references without copying or checking. Its
 * DataBean matches OfferInfo.DataBean field for field, while its ProArrBean adds one more String,
 * tempString. Because these are separate classes, objects cannot move between the two holders
 * without being rebuilt field by field.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Carries only data and quality; it has no purinfo or offerPrice part.
 */
public class OfferList {

    /**
     * Null until setData is called, and getData returns this same object, so changes through it
     * are shared.
     */
    private DataBean data;
    /**
     * Kept and returned as the same list object; null until setQuality is called.
     */
    private List<QualityBean> quality;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<QualityBean> getQuality() {
        return quality;
    }

    public void setQuality(List<QualityBean> quality) {
        this.quality = quality;
    }


    /**
     * Independent of OfferInfo.DataBean despite matching fields, so code handling both needs
     * separate handling or copying.
     */
    public static class DataBean {

        private String pur_id;
        private String pur_status;
        private String pur_pu_id;
        private String pur_vin;
        private String pur_brand_id;
        private String pur_mod3_id;
        private String pur_model;
        /**
         * Typed Object, so any value is accepted and readers must check its type before casting.
         */
        private Object pur_quality;
        private String pur_remark;
        /**
         * A single String beside the List<String> imgArr; setting one does not change the other.
         */
        private String pur_imgs;
        private String pur_atime;
        private String pur_close_time;
        private String pur_ok_time;
        private String pur_pct_ids;
        private String title;
        /**
         * One UserArrBean, not a collection; null until set.
         */
        private UserArrBean userArr;
        private String city;
        /**
         * Elements are this class's ProArrBean, so the list cannot hold
         * OfferInfo.DataBean.ProArrBean objects.
         */
        private List<ProArrBean> proArr;
        private List<String> imgArr;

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

        public String getPur_imgs() {
            return pur_imgs;
        }

        public void setPur_imgs(String pur_imgs) {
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public UserArrBean getUserArr() {
            return userArr;
        }

        public void setUserArr(UserArrBean userArr) {
            this.userArr = userArr;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<ProArrBean> getProArr() {
            return proArr;
        }

        public void setProArr(List<ProArrBean> proArr) {
            this.proArr = proArr;
        }

        public List<String> getImgArr() {
            return imgArr;
        }

        public void setImgArr(List<String> imgArr) {
            this.imgArr = imgArr;
        }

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
        }

        /**
         * Same pup_ fields as OfferInfo.DataBean.ProArrBean plus tempString, and nothing converts
         * between the two.
         */
        public static class ProArrBean {

            private String pup_id;
            private String pup_pur_id;
            private String pup_part_id;
            private String pup_name;
            /**
             * Text, so numeric use needs parsing: Integer.parseInt("5") gives 5, while null or
             * non-digit text throws NumberFormatException.
             */
            private String pup_number;
            private String pup_number_format;
            private String pup_count;
            /**
             * Only its own getter and setter touch it here, so it holds whatever a caller last set
             * and is null by default.
             */
            private String tempString;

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

            public String getTempString() {
                return tempString;
            }

            public void setTempString(String tempString) {
                this.tempString = tempString;
            }
        }
    }
}
