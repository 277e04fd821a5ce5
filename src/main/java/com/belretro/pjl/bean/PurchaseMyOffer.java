/*
 * Plain data holder: nothing here computes or validates. Every getter returns the stored reference
 * and every setter replaces it. The outer object links to one PurBrandBean through pur_brand and
 * to many ItemsBean entries through items. Each ItemsBean and each OfferBean carries its own list
 * of PriceResult. Instances share no state and need no call order; fields left unset stay null,
 * and the boolean in ItemsBean stays false.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, unlike its nested ItemsBean, so Java serialization can cover an item
 * list but not a whole instance of this class.
 */
public class PurchaseMyOffer {

    private String pur_id;
    private String pu_uid;
    private String pu_style;
    private String pur_vin;
    private String pur_brand_id;
    private String pur_mod3_id;
    private String pur_model;
    private String pur_remark;
    private String pur_tel;
    /**
     * Kept as a String, so any arithmetic needs parsing by the caller, which must handle null or
     * non-numeric text.
     */
    private String pur_pro_count;
    /**
     * A free String; no allowed values are checked here, so any comparison against expected values
     * is up to the caller.
     */
    private String pur_status;
    private PurBrandBean pur_brand;
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    /**
     * Typed as Object, so it holds whatever the setter was given; readers must test the runtime
     * type before casting.
     */
    private Object offer;
    /**
     * List fields are stored by reference: a setter keeps the caller's list and a getter hands out
     * that same list, so changes made through either side show up in this object.
     */
    private List<String> pur_imgs;
    private List<String> pur_pct_ids;
    /**
     * Each entry carries its own priceResultList, so prices are reached through items, not through
     * a field on this class.
     */
    private List<ItemsBean> items;
    private List<String> pur_pct;
    private String pu_work_style;

    /**
     * The shop fields sit alongside the u_ fields; the bean neither links the two groups nor
     * requires either to be set.
     */
    private String shop_id;
    private String shop_name;
    private String shop_style;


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

    public String getPu_style() {
        return pu_style;
    }

    public void setPu_style(String pu_style) {
        this.pu_style = pu_style;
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
     * Returns null until setPur_brand is called, so callers reading brand_name or brand_pic must
     * guard against that.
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

    /**
     * Returns the same Object passed to setOffer, with no conversion; null if never set.
     */
    public Object getOffer() {
        return offer;
    }

    public void setOffer(Object offer) {
        this.offer = offer;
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

    public String getPu_work_style() {
        return pu_work_style;
    }

    public void setPu_work_style(String pu_work_style) {
        this.pu_work_style = pu_work_style;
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


    /**
     * Holds brand_id, brand_name and brand_pic as Strings; unlike ItemsBean it is not
     * Serializable.
     */
    public static class PurBrandBean {

        private String brand_id;
        private String brand_name;
        private String brand_pic;


        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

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

    }

    /**
     * Being Serializable, every non-transient field is written, including priceResultList and
     * isEditItem; serializing succeeds only if the list object and each PriceResult in it are
     * serializable too.
     */
    public static class ItemsBean implements Serializable {

        private String pup_id;
        private String pup_name;
        private String pup_number;
        private String pup_count;
        private String pop_remark;
        /**
         * The only non-String field here. It defaults to false and forms the bean property
         * editItem through isEditItem() and setEditItem(boolean).
         */
        private boolean isEditItem;

        /**
         * Null until setPriceResultList is called; callers iterating it must check for that.
         */
        private List<PriceResult> priceResultList;

        public List<PriceResult> getPriceResultList() {
            return priceResultList;
        }

        public void setPriceResultList(List<PriceResult> priceResultList) {
            this.priceResultList = priceResultList;
        }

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

        public String getPup_number() {
            return pup_number;
        }

        public void setPup_number(String pup_number) {
            this.pup_number = pup_number;
        }

        public String getPup_count() {
            return pup_count;
        }

        public void setPup_count(String pup_count) {
            this.pup_count = pup_count;
        }

        public String getPop_remark() {
            return pop_remark;
        }

        public void setPop_remark(String pop_remark) {
            this.pop_remark = pop_remark;
        }

        public boolean isEditItem() {
            return isEditItem;
        }

        public void setEditItem(boolean isEditItem) {
            this.isEditItem = isEditItem;
        }
    }

    /**
     * Carries its prices as a list of PriceResult, the same element type as
     * ItemsBean.priceResultList. Like the outer class, it is not Serializable.
     */
    public static class OfferBean {
        private String po_id;
        private String pop_id;
        private String pop_pup_id;
        private String pop_remark;
        /**
         * Stored by reference like the other lists; an unset value reads null, not an empty list.
         */
        private List<PriceResult> pop_price;

        public String getPo_id() {
            return po_id;
        }

        public void setPo_id(String po_id) {
            this.po_id = po_id;
        }

        public String getPop_id() {
            return pop_id;
        }

        public void setPop_id(String pop_id) {
            this.pop_id = pop_id;
        }

        public String getPop_pup_id() {
            return pop_pup_id;
        }

        public void setPop_pup_id(String pop_pup_id) {
            this.pop_pup_id = pop_pup_id;
        }

        public String getPop_remark() {
            return pop_remark;
        }

        public void setPop_remark(String pop_remark) {
            this.pop_remark = pop_remark;
        }

        public List<PriceResult> getPop_price() {
            return pop_price;
        }

        public void setPop_price(List<PriceResult> pop_price) {
            this.pop_price = pop_price;
        }

        /**
         * puq_id is an int here, so an unset value reads 0 rather than null, while quality and
         * price stay Strings.
         */
        public static class PopPriceBean {

            /**
             * Primitive int, unlike the String puq_id in QualityBean; a value of 0 cannot be told
             * apart from "never set".
             */
            private int puq_id;
            private String quality;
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
