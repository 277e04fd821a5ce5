/*
 * Describes one purchase request together with the entries attached to it. The top-level fields
 * carry ids, status, vehicle and contact details, user and shop data, and lists of image strings
 * and of paired ids and names. offers holds OffersBean entries, each describing a shop and its
 * user, and items holds ItemsBean lines, each with several price figures. Every class here is a
 * passive holder whose accessors pass references in and out unchanged. Lists and the brand object
 * stay null until set, and nothing ties the nested beans back to their parent.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class PurchaseInfo {

    /**
     * po_id, shop_id, shop_name, shop_style and the u_ fields recur under the same names in
     * OffersBean. The two copies are separate fields that nothing keeps in step, so updating one
     * leaves the other unchanged.
     */
    private String po_id;
    private String pur_id;
    /**
     * Status, count and flag-like fields such as pur_iscall are all strings. Checks against them
     * are string comparisons, a count must be parsed before use, and no allowed values are
     * enforced.
     */
    private String pur_status;
    private String pu_uid;
    private String pu_style;
    private String pu_work_style;
    private String shop_id;
    private String shop_name;
    private String shop_style;
    /**
     * pur_vin, pur_brand_id, pur_mod3_id and pur_model are held independently of pur_brand.
     * Setting the id does not update the PurBrandBean, and setting the bean does not update the
     * id.
     */
    private String pur_vin;
    private String pur_brand_id;
    private String pur_mod3_id;
    private String pur_model;
    private String pur_remark;
    private String pur_tel;
    private String pur_pro_count;
    private String pur_iscall;
    private String pur_user_show;
    /**
     * This stays null until setPur_brand is called. Readers need a null check before reaching into
     * brand_id, brand_name or brand_pic.
     */
    private PurBrandBean pur_brand;
    /**
     * u_id is a separate field from pu_uid, and nothing here links or compares the two.
     */
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    private List<String> pur_imgs;
    /**
     * pur_pct_ids and pur_pct are independent lists whose lengths and order are never checked
     * against each other. Code that pairs an id with a name by index must guard against a size
     * mismatch.
     */
    private List<String> pur_pct_ids;
    private List<String> pur_pct;
    private List<OffersBean> offers;
    private List<ItemsBean> items;

    public String getPur_iscall() {
        return pur_iscall;
    }

    public void setPur_iscall(String pur_iscall) {
        this.pur_iscall = pur_iscall;
    }

    public String getPur_user_show() {
        return pur_user_show;
    }

    public void setPur_user_show(String pur_user_show) {
        this.pur_user_show = pur_user_show;
    }

    public String getPo_id() {
        return po_id;
    }

    public void setPo_id(String po_id) {
        this.po_id = po_id;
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

    public List<String> getPur_imgs() {
        return pur_imgs;
    }

    /**
     * List setters keep the caller's reference without copying, and the getters hand back that
     * same object. Mutating a returned list therefore changes this bean's state.
     */
    public void setPur_imgs(List<String> pur_imgs) {
        this.pur_imgs = pur_imgs;
    }

    public List<String> getPur_pct_ids() {
        return pur_pct_ids;
    }

    public void setPur_pct_ids(List<String> pur_pct_ids) {
        this.pur_pct_ids = pur_pct_ids;
    }

    public List<String> getPur_pct() {
        return pur_pct;
    }

    public void setPur_pct(List<String> pur_pct) {
        this.pur_pct = pur_pct;
    }

    /**
     * This returns null, not an empty list, if offers was never set, so iterate only after a null
     * check.
     */
    public List<OffersBean> getOffers() {
        return offers;
    }

    public void setOffers(List<OffersBean> offers) {
        this.offers = offers;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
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
     * Like OffersBean and ItemsBean, this class is static nested. An instance can be built with
     * its implicit no-argument constructor without any enclosing PurchaseInfo, which reflective
     * instantiation requires.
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
     * Groups the fields describing one shop and its user. Its own paired lists, shop_pct_ids and
     * shop_pct, are like the parent's: nothing checks that they have the same length.
     */
    public static class OffersBean {

        private String po_id;
        private String shop_id;
        private String shop_pu_id;
        private String shop_logo;
        private String shop_name;
        private String shop_style;
        private String u_id;
        private String u_name;
        private String u_nickname;
        private String u_logo;
        private List<String> shop_pct_ids;
        private List<String> shop_pct;

        public String getPo_id() {
            return po_id;
        }

        public void setPo_id(String po_id) {
            this.po_id = po_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_pu_id() {
            return shop_pu_id;
        }

        public void setShop_pu_id(String shop_pu_id) {
            this.shop_pu_id = shop_pu_id;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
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

        public List<String> getShop_pct_ids() {
            return shop_pct_ids;
        }

        public void setShop_pct_ids(List<String> shop_pct_ids) {
            this.shop_pct_ids = shop_pct_ids;
        }

        public List<String> getShop_pct() {
            return shop_pct;
        }

        public void setShop_pct(List<String> shop_pct) {
            this.shop_pct = shop_pct;
        }
    }

    /**
     * One requested line: id, name, number and count, plus four alternative price strings. Nothing
     * here picks among the prices or checks that they are numeric, so choosing and parsing a price
     * is left to callers.
     */
    public static class ItemsBean {

        private String pup_id;
        private String pup_name;
        private String pup_number;
        /**
         * The count is stored as text, so quantity arithmetic needs parsing, and a null or
         * non-numeric value must be handled by the caller.
         */
        private String pup_count;
        /**
         * Each of the four prices stays null until set, independently of the others, so a line may
         * carry any subset of them.
         */
        private String original_price;
        private String vehicle_price;
        private String brand_price;
        private String other_price;

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getVehicle_price() {
            return vehicle_price;
        }

        public void setVehicle_price(String vehicle_price) {
            this.vehicle_price = vehicle_price;
        }

        public String getBrand_price() {
            return brand_price;
        }

        public void setBrand_price(String brand_price) {
            this.brand_price = brand_price;
        }

        public String getOther_price() {
            return other_price;
        }

        public void setOther_price(String other_price) {
            this.other_price = other_price;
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
    }
}
