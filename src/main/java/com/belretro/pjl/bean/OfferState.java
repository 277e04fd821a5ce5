/*
 * Holds one DataBean record together with a list of ShopArrBean entries. The DataBean nests a
 * single UserArrBean, a list of its own ProArrBean items and a list of image strings, while each
 * ShopArrBean nests one ShopInfoBean. Every class here is a passive holder: setters store the
 * passed reference as is and getters hand back that same reference, so lists and nested objects
 * are shared with whoever set or reads them. Nothing ties a ShopArrBean to the DataBean, so any
 * matching of ids across them is left to the caller, and any unset field reads as null.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class OfferState {

    /**
     * A single DataBean, not a list. It is null until setData is called, so calling a method on
     * getData() without a check can throw NullPointerException.
     */
    private DataBean data;
    /**
     * Entries keep whatever order the setter was given; no sorting or de-duplication happens here.
     */
    private List<ShopArrBean> shopArr;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ShopArrBean> getShopArr() {
        return shopArr;
    }

    public void setShopArr(List<ShopArrBean> shopArr) {
        this.shopArr = shopArr;
    }

    /**
     * Static nested holder of po_ fields for one entry of shopArr, together with pur_tel,
     * pur_iscall and a nested ShopInfoBean.
     */
    public static class ShopArrBean {

        private String po_id;

        /**
         * These pur_iscall and pur_tel accessors sit above the field declarations they use; Java
         * allows members in any order, so moving them changes nothing.
         */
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

        /**
         * All po_ fields are plain Strings, including po_atime, po_read_time and po_close_time. No
         * date parsing or format check happens in this class, so any conversion belongs to the
         * caller and can fail on text it does not expect.
         */
        private String po_pur_id;
        private String po_opu_uid;
        private String po_shop_id;
        private String po_atime;
        /**
         * po_read is a String rather than a boolean, so tests on it must compare text with equals,
         * not ==.
         */
        private String po_read;
        private String po_read_time;
        private String po_status;
        private String po_close_time;
        private String po_close_uid;
        /**
         * DataBean also declares pur_tel and pur_iscall. The two pairs are separate fields, and
         * setting one never updates the other.
         */
        private String pur_tel;
        private String pur_iscall;


        /**
         * Holds one ShopInfoBean per entry; it is null until setShopInfo runs.
         */
        private ShopInfoBean shopInfo;

        public String getPo_id() {
            return po_id;
        }

        public void setPo_id(String po_id) {
            this.po_id = po_id;
        }

        public String getPo_pur_id() {
            return po_pur_id;
        }

        public void setPo_pur_id(String po_pur_id) {
            this.po_pur_id = po_pur_id;
        }

        public String getPo_opu_uid() {
            return po_opu_uid;
        }

        public void setPo_opu_uid(String po_opu_uid) {
            this.po_opu_uid = po_opu_uid;
        }

        public String getPo_shop_id() {
            return po_shop_id;
        }

        public void setPo_shop_id(String po_shop_id) {
            this.po_shop_id = po_shop_id;
        }

        public String getPo_atime() {
            return po_atime;
        }

        public void setPo_atime(String po_atime) {
            this.po_atime = po_atime;
        }

        public String getPo_read() {
            return po_read;
        }

        public void setPo_read(String po_read) {
            this.po_read = po_read;
        }

        public String getPo_read_time() {
            return po_read_time;
        }

        public void setPo_read_time(String po_read_time) {
            this.po_read_time = po_read_time;
        }

        public String getPo_status() {
            return po_status;
        }

        public void setPo_status(String po_status) {
            this.po_status = po_status;
        }

        public String getPo_close_time() {
            return po_close_time;
        }

        public void setPo_close_time(String po_close_time) {
            this.po_close_time = po_close_time;
        }

        public String getPo_close_uid() {
            return po_close_uid;
        }

        public void setPo_close_uid(String po_close_uid) {
            this.po_close_uid = po_close_uid;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        /**
         * Static nested holder for shop details. Instances are created on their own and attached
         * to an entry with setShopInfo.
         */
        public static class ShopInfoBean {

            private String shop_id;
            private String shop_style;
            private String shop_name;
            /**
             * shop_pct_ids is kept as one String; no splitting into separate values happens here.
             */
            private String shop_pct_ids;
            private String shop_addr;
            /**
             * shop_quoted_count and shop_complete_count are Strings, so arithmetic on them needs
             * parsing first. Integer.parseInt, for example, throws NumberFormatException on null
             * or on non-numeric text.
             */
            private String shop_quoted_count;
            private String shop_complete_count;
            /**
             * This city is independent of the city field in DataBean.
             */
            private String city;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_style() {
                return shop_style;
            }

            public void setShop_style(String shop_style) {
                this.shop_style = shop_style;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_pct_ids() {
                return shop_pct_ids;
            }

            public void setShop_pct_ids(String shop_pct_ids) {
                this.shop_pct_ids = shop_pct_ids;
            }

            public String getShop_addr() {
                return shop_addr;
            }

            public void setShop_addr(String shop_addr) {
                this.shop_addr = shop_addr;
            }

            public String getShop_quoted_count() {
                return shop_quoted_count;
            }

            public void setShop_quoted_count(String shop_quoted_count) {
                this.shop_quoted_count = shop_quoted_count;
            }

            public String getShop_complete_count() {
                return shop_complete_count;
            }

            public void setShop_complete_count(String shop_complete_count) {
                this.shop_complete_count = shop_complete_count;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }

    /**
     * Static nested holder for the single data record. It carries pur_ fields, a title, a city, a
     * nested UserArrBean and two lists.
     */
    public static class DataBean {

        private String pur_id;

        public String getPur_iscall() {
            return pur_iscall;
        }

        public void setPur_iscall(String pur_iscall) {
            this.pur_iscall = pur_iscall;
        }

        public String getPur_id() {
            return pur_id;
        }

        public void setPur_id(String pur_id) {
            this.pur_id = pur_id;
        }

        /**
         * pur_status is a String, so checks against it compare text with equals; no set of allowed
         * values is defined here.
         */
        private String pur_status;
        private String pur_pu_id;
        private String pur_vin;
        private String title;
        private String pur_brand_id;
        private String pur_mod3_id;
        private String pur_model;
        private String pur_quality;
        private String pur_remark;
        /**
         * pur_imgs is a single String that sits alongside imgArr, a List<String>. Nothing here
         * derives one from the other, so code that sets one must set the other itself if both are
         * read.
         */
        private String pur_imgs;
        /**
         * pur_atime, pur_close_time and pur_ok_time are kept as Strings, with no parsing and no
         * ordering check between them.
         */
        private String pur_atime;
        private String pur_close_time;
        private String pur_ok_time;
        /**
         * pur_pct_ids is one String; no splitting happens in this class.
         */
        private String pur_pct_ids;
        /**
         * userArr is typed UserArrBean, a single object rather than a List, unlike proArr and
         * imgArr below.
         */
        private UserArrBean userArr;


        private String city;
        private String pur_tel;
        private String pur_iscall;
        /**
         * Holds DataBean.ProArrBean items, a type distinct from OfferPriceList.ProArrBean, so code
         * outside this class must import or qualify the right one.
         */
        private List<ProArrBean> proArr;
        /**
         * Stored by reference, so adding to the list returned by getImgArr also changes this
         * object's list.
         */
        private List<String> imgArr;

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

        public String getPur_tel() {
            return pur_tel;
        }

        public void setPur_tel(String pur_tel) {
            this.pur_tel = pur_tel;
        }

        /**
         * Static nested holder of pu_uid and pu_style, both plain Strings with no checks.
         */
        public static class UserArrBean {

            private String pu_uid;
            private String pu_style;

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
         * Static nested holder for one item of proArr. pup_number_format is typed Object, while
         * the other six fields are Strings.
         */
        public static class ProArrBean {

            private String pup_id;
            private String pup_pur_id;
            private String pup_part_id;
            private String pup_name;
            private String pup_number;
            /**
             * Typed Object, so it accepts any value, and callers must test its runtime type before
             * casting or a ClassCastException follows. The field of the same name in
             * OrderDetail.ProBean is a String.
             */
            private Object pup_number_format;
            /**
             * pup_count is a String, so parse it before any numeric use.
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

            public Object getPup_number_format() {
                return pup_number_format;
            }

            public void setPup_number_format(Object pup_number_format) {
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
}
