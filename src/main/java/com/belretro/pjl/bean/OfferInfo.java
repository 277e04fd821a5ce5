/*
 * Holds four independent parts (data, offerPrice, purinfo and a quality list) as nested static
 * classes made only of private fields with getters and setters. Nothing here computes, validates
 * or copies. Each getter returns the stored reference and each setter replaces it, so every field
 * stays null (or 0 for the one int) until something sets it. Lists come back as the same list
 * object, so a change a caller makes through a getter is seen by every other holder of this
 * object. No call order is required, but any reader must allow for parts that were never filled.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * The four parts are not linked by any code here, so setting data does not fill, check or clear
 * purinfo, offerPrice or quality, and each must be set on its own.
 */
public class OfferInfo {

    /**
     * Null until setData is called; getData hands back this same DataBean, so edits made through
     * it change this OfferInfo too.
     */
    private DataBean data;
    /**
     * A single OfferPriceBean, not a list; its proArr list carries the per-row entries.
     */
    private OfferPriceBean offerPrice;
    private PurinfoBean purinfo;
    /**
     * Stored and returned exactly as given with no copy, so a null list and an empty list both
     * pass through unchanged and a caller that loops over it must check for null first.
     */
    private List<QualityBean> quality;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public OfferPriceBean getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(OfferPriceBean offerPrice) {
        this.offerPrice = offerPrice;
    }


    public List<QualityBean> getQuality() {
        return quality;
    }

    public void setQuality(List<QualityBean> quality) {
        this.quality = quality;
    }

    public PurinfoBean getPurinfo() {
        return purinfo;
    }

    public void setPurinfo(PurinfoBean purinfo) {
        this.purinfo = purinfo;
    }

    /**
     * Has fields with the same names as several DataBean fields (pur_id, pur_status, pur_vin,
     * pur_brand_id, pur_mod3_id, pur_model, pur_remark), but no code keeps the two in step, so
     * each side must be set separately and they may disagree.
     */
    public static class PurinfoBean {

        private String pur_id;
        private String pur_status;
        /**
         * DataBean.UserArrBean also has a pu_uid field; the two are separate fields and nothing
         * copies one into the other.
         */
        private String pu_uid;
        private String pu_work_style;
        private String pur_vin;
        private String pur_brand_id;
        private String pur_mod3_id;
        private String pur_model;
        private String pur_remark;
        private String pur_tel;
        /**
         * Kept as text, so using it as a number needs parsing: Integer.parseInt("3") gives 3,
         * while null or non-digit text throws NumberFormatException. Nothing here compares it with
         * the size of items.
         */
        private String pur_pro_count;
        /**
         * Held alongside pur_brand_id, and PurBrandBean has its own brand_id; the code does not
         * require the two ids to match.
         */
        private PurBrandBean pur_brand;
        private String u_id;
        private String u_name;
        private String u_nickname;
        private String u_logo;
        private String shop_id;
        private String shop_name;
        private String shop_style;

        /**
         * pur_pct, pur_imgs and pur_pct_ids are lists of strings here, while DataBean keeps
         * pur_imgs and pur_pct_ids as single Strings, so moving values between the two classes
         * needs an explicit split or join.
         */
        private List<String> pur_pct;
        private List<String> pur_imgs;
        private List<String> pur_pct_ids;
        /**
         * Each entry is an ItemsBean, a different class from DataBean.ProArrBean and
         * OfferPriceBean.ProArrBeanX, so these lists cannot be assigned to each other without
         * building new objects.
         */
        private List<ItemsBean> items;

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

        public String getPu_uid() {
            return pu_uid;
        }

        public void setPu_uid(String pu_uid) {
            this.pu_uid = pu_uid;
        }

        public String getPu_work_style() {
            return pu_work_style;
        }

        public void setPu_work_style(String pu_work_style) {
            this.pu_work_style = pu_work_style;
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

        public String getPur_remark() {
            return pur_remark;
        }

        public void setPur_remark(String pur_remark) {
            this.pur_remark = pur_remark;
        }

        public String getPur_tel() {
            return pur_tel;
        }

        public void setPur_tel(String pur_tel) {
            this.pur_tel = pur_tel;
        }

        public String getPur_pro_count() {
            return pur_pro_count;
        }

        public void setPur_pro_count(String pur_pro_count) {
            this.pur_pro_count = pur_pro_count;
        }

        /**
         * Returns null when never set, so a chained call such as getPur_brand().getBrand_name()
         * throws NullPointerException unless the caller checks first.
         */
        public PurBrandBean getPur_brand() {
            return pur_brand;
        }

        public void setPur_brand(PurBrandBean pur_brand) {
            this.pur_brand = pur_brand;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_style() {
            return shop_style;
        }

        public void setShop_style(String shop_style) {
            this.shop_style = shop_style;
        }


        public List<String> getPur_imgs() {
            return pur_imgs;
        }

        public void setPur_imgs(List<String> pur_imgs) {
            this.pur_imgs = pur_imgs;
        }

        public List<String> getPur_pct_ids() {
            return pur_pct_ids;
        }

        public void setPur_pct_ids(List<String> pur_pct_ids) {
            this.pur_pct_ids = pur_pct_ids;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public List<String> getPur_pct() {
            return pur_pct;
        }

        public void setPur_pct(List<String> pur_pct) {
            this.pur_pct = pur_pct;
        }

        /**
         * Three String fields with no logic; all are null until set.
         */
        public static class PurBrandBean {

            private String brand_name;
            private String brand_pic;
            private String brand_id;


            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getBrand_pic() {
                return brand_pic;
            }

            public void setBrand_pic(String brand_pic) {
                this.brand_pic = brand_pic;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

        }

        /**
         * Unlike the other pup_ classes in this file, it declares pup_number as Object and has no
         * pup_pur_id, pup_part_id or pup_number_format.
         */
        public static class ItemsBean {

            private String pup_id;
            private String pup_name;
            /**
             * Declared as Object, so it accepts any value. Code that needs text or a number must
             * test with instanceof before casting: a cast to String throws ClassCastException if
             * an Integer was stored.
             */
            private Object pup_number;
            private String pup_count;

            public String getPup_id() {
                return pup_id;
            }

            public void setPup_id(String pup_id) {
                this.pup_id = pup_id;
            }

            public String getPup_name() {
                return pup_name;
            }

            public void setPup_name(String pup_name) {
                this.pup_name = pup_name;
            }

            public Object getPup_number() {
                return pup_number;
            }

            /**
             * Takes any Object with no type check, so a wrong type only shows up later, when a
             * reader casts it.
             */
            public void setPup_number(Object pup_number) {
                this.pup_number = pup_number;
            }

            public String getPup_count() {
                return pup_count;
            }

            public void setPup_count(String pup_count) {
                this.pup_count = pup_count;
            }
        }
    }

    /**
     * Its puq_id is a String, while OfferPriceBean.ProArrBeanX.ParamsBean.puq_id is an int, so
     * matching the two needs a conversion, for example Integer.parseInt("2") == 2 or
     * String.valueOf(2).equals("2").
     */
    public static class QualityBean {

        private String puq_id;
        private String puq_name;

        public String getPuq_id() {
            return puq_id;
        }

        public void setPuq_id(String puq_id) {
            this.puq_id = puq_id;
        }

        public String getPuq_name() {
            return puq_name;
        }

        public void setPuq_name(String puq_name) {
            this.puq_name = puq_name;
        }
    }

    /**
     * Ten String fields plus one list; the list is the only nested structure.
     */
    public static class OfferPriceBean {

        private String po_id;
        private String po_status;
        /**
         * Nothing checks this against purinfo.pur_id or data.pur_id; any agreement depends on
         * whoever fills the object.
         */
        private String po_pur_id;
        private String po_opu_uid;
        private String po_shop_id;
        /**
         * po_atime, po_read_time and po_close_time are plain Strings with no parsing or format
         * check, so comparing them as times needs the caller to parse them first.
         */
        private String po_atime;
        private String po_read;
        private String po_read_time;
        private String po_close_time;
        private String po_close_uid;
        /**
         * Holds ProArrBeanX entries, a separate class from DataBean.ProArrBean even though both
         * share the pup_ fields.
         */
        private List<ProArrBeanX> proArr;

        public String getPo_id() {
            return po_id;
        }

        public void setPo_id(String po_id) {
            this.po_id = po_id;
        }

        public String getPo_status() {
            return po_status;
        }

        public void setPo_status(String po_status) {
            this.po_status = po_status;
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

        public List<ProArrBeanX> getProArr() {
            return proArr;
        }

        public void setProArr(List<ProArrBeanX> proArr) {
            this.proArr = proArr;
        }

        /**
         * Carries the seven pup_ fields of DataBean.ProArrBean plus pop_ fields, a single pur_imgs
         * string and a params list. No code fills the pup_ part from a DataBean.ProArrBean, so
         * both must be set separately.
         */
        public static class ProArrBeanX {

            private String pop_id;
            /**
             * No code ties pop_po_id to the enclosing po_id or pop_pup_id to pup_id; they are
             * independent strings.
             */
            private String pop_po_id;
            private String pop_pup_id;
            /**
             * Stored as text, so arithmetic needs parsing: new BigDecimal("12.50") gives 12.50,
             * while a null or non-numeric value throws.
             */
            private String pop_price;
            private String pup_id;
            private String pup_pur_id;
            private String pup_part_id;
            private String pup_name;
            private String pup_number;
            private String pup_number_format;
            private String pup_count;
            /**
             * A single String here, unlike the List<String> of the same name in PurinfoBean.
             */
            private String pur_imgs;
            private String pop_remark;
            /**
             * Each ParamsBean carries its own quality and price; nothing relates these prices to
             * pop_price.
             */
            private List<ParamsBean> params;

            public String getPop_id() {
                return pop_id;
            }

            public void setPop_id(String pop_id) {
                this.pop_id = pop_id;
            }

            public String getPop_po_id() {
                return pop_po_id;
            }

            public void setPop_po_id(String pop_po_id) {
                this.pop_po_id = pop_po_id;
            }

            public String getPop_pup_id() {
                return pop_pup_id;
            }

            public void setPop_pup_id(String pop_pup_id) {
                this.pop_pup_id = pop_pup_id;
            }

            public String getPop_price() {
                return pop_price;
            }

            public void setPop_price(String pop_price) {
                this.pop_price = pop_price;
            }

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

            public List<ParamsBean> getParams() {
                return params;
            }

            public void setParams(List<ParamsBean> params) {
                this.params = params;
            }

            public String getPur_imgs() {
                return pur_imgs;
            }

            public void setPur_imgs(String pur_imgs) {
                this.pur_imgs = pur_imgs;
            }

            public String getPop_remark() {
                return pop_remark;
            }

            public void setPop_remark(String pop_remark) {
                this.pop_remark = pop_remark;
            }

            /**
             * Mixes a primitive int id with String quality and price fields, so a missing id reads
             * as 0 while missing text reads as null.
             */
            public static class ParamsBean {

                /**
                 * A primitive, so it is 0 when never set rather than null, and an unset id cannot
                 * be told apart from an id of 0.
                 */
                private int puq_id;
                private String quality;
                /**
                 * Text, not a number, so parsing rules like those for pop_price apply before doing
                 * any arithmetic.
                 */
                private String price;

                public int getPuq_id() {
                    return puq_id;
                }

                public void setPuq_id(int puq_id) {
                    this.puq_id = puq_id;
                }

                public String getQuality() {
                    return quality;
                }

                public void setQuality(String quality) {
                    this.quality = quality;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }

    /**
     * Its fields match OfferList.DataBean by name and type, but it is a distinct class, so an
     * object of one cannot be passed where the other is expected without copying each field.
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
         * Declared as Object, so any value fits and readers must check its type before casting.
         */
        private Object pur_quality;
        private String pur_remark;
        /**
         * A single String, while imgArr is a List<String>. Both can be set independently and
         * nothing keeps them consistent.
         */
        private String pur_imgs;
        private String pur_atime;
        private String pur_close_time;
        private String pur_ok_time;
        /**
         * A String here but a List<String> in PurinfoBean.
         */
        private String pur_pct_ids;
        private String title;
        /**
         * Holds one UserArrBean object, not a list.
         */
        private UserArrBean userArr;
        private String city;
        /**
         * Entries are DataBean.ProArrBean, which lacks the price and params fields of ProArrBeanX.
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

        /**
         * Two String fields with no logic.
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
        }

        /**
         * Same seven pup_ fields as ProArrBeanX, with none of its pop_ fields or params.
         */
        public static class ProArrBean {

            private String pup_id;
            private String pup_pur_id;
            private String pup_part_id;
            private String pup_name;
            /**
             * A String here, while ItemsBean stores pup_number as Object.
             */
            private String pup_number;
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
        }
    }
}
