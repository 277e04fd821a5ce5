/*
 * Models a quote request's detail reply as nested beans. The outer object holds a flag, the
 * request (PurBean), the shop (ShopBean), a list of quote lines (ListBean) and a list of quality
 * options (QualityBean). Each quote line maps String keys to price entries (P1Bean). P1Bean holds
 * puq_id as an int while QualityBean holds it as a String, so relating the two needs a conversion.
 * Apart from two preset defaults on ListBean, every field is null, false or zero until set, and
 * lists and maps are held by reference without copying.
 */
package com.belretro.pjl.bean;

import java.util.List;
import java.util.Map;

/**
 * desc   : 请求详情
 */

public class OfferDetail {

    /**
     * hasorder : true
     * pur : {"pur_id":"PUR_201807161521532Wiipl9477","name":"名称","pur_status":"0","brand_id":"品牌id","pur_model":"型号","pur_imgs":"[""]"}
     * shop:{"shop_id":"商店id","shop_logo":"商店头像","shop_name":"商店名称"}
     * list : [{"po_id":"PO_2018071616151424556","po_shop_id":"PO_2018071616151424556","po_read":"是否已阅读1:已阅读0:未阅读","pop_remark":"备注","pup_id":"采购PUP编号","pup_name":"采购备品名称","pup_count":"采购备品数量","pop_price":[{"puq_id":"0","price":"0.00","puc_name":"分类名称"}]}]
     * quality [{
     * "puq_id": "品质id",
     * "puq_name": "品质名称"
     */

    private boolean hasorder;
    /**
     * Null until setPur runs, so callers chaining getPur().getX() must check for null first.
     */
    private PurBean pur;
    private ShopBean shop;
    /**
     * Both lists default to null rather than empty, so callers must null-check before iterating.
     * The getters hand back the stored reference, so any change made through a returned list
     * changes this object.
     */
    private List<ListBean> list;
    private List<QualityBean> quality;

    public boolean isHasorder() {
        return hasorder;
    }

    public void setHasorder(boolean hasorder) {
        this.hasorder = hasorder;
    }

    public PurBean getPur() {
        return pur;
    }

    public void setPur(PurBean pur) {
        this.pur = pur;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<QualityBean> getQuality() {
        return quality;
    }

    public void setQuality(List<QualityBean> quality) {
        this.quality = quality;
    }

    /**
     * Request header; pur_status is a String here while Offer keeps it as an int, so code moving a
     * status between the two must convert it.
     */
    public static class PurBean {
        /**
         * pur_id : PUR_201807161521532Wiipl9477
         * name : 名称
         * pur_status : 0
         * brand_id : 品牌id
         * pur_model : 型号
         * pur_imgs : [""]
         */
        private String pur_id;
        private String name;
        private String pur_status;
        private String pur_vin;
        private String brand_id;
        private String pur_model;
        /**
         * A single String even though the sample shows a bracketed list, so any list form stays as
         * text for the caller to parse.
         */
        private String pur_imgs;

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

        public String getPur_vin() {
            return pur_vin;
        }

        public void setPur_vin(String pur_vin) {
            this.pur_vin = pur_vin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getPur_model() {
            return pur_model;
        }

        public void setPur_model(String pur_model) {
            this.pur_model = pur_model;
        }

        public String getPur_imgs() {
            return pur_imgs;
        }

        public void setPur_imgs(String pur_imgs) {
            this.pur_imgs = pur_imgs;
        }
    }

    /**
     * Shop block; its fields are Strings except pct, whose type is left open.
     */
    public static class ShopBean {
        /**
         * shop_id : 商店id
         * shop_logo : 商店头像
         * shop_name : 商店名称
         */
        private String shop_id;
        private String shop_logo;
        private String shop_name;
        private String shop_pct_ids;
        /**
         * Declared as Object, so a caller must check the runtime type with instanceof before
         * casting, or a ClassCastException follows.
         */
        private Object pct;


        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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

        public String getShop_pct_ids() {
            return shop_pct_ids;
        }

        public void setShop_pct_ids(String shop_pct_ids) {
            this.shop_pct_ids = shop_pct_ids;
        }

        public Object getPct() {
            return pct;
        }

        public void setPct(Object pct) {
            this.pct = pct;
        }
    }

    /**
     * One quote line. Besides the reply fields it carries two mutable fields, check and checkID,
     * that start at preset values rather than Java defaults.
     */
    public static class ListBean {
        public String getPup_id() {
            return pup_id;
        }

        public void setPup_id(String pup_id) {
            this.pup_id = pup_id;
        }

        public String getPo_shop_id() {
            return po_shop_id;
        }

        public void setPo_shop_id(String po_shop_id) {
            this.po_shop_id = po_shop_id;
        }

        /**
         * po_id : PO_2018071616151424556
         * po_shop_id : PO_2018071616151424556
         * po_read : 是否已阅读1:已阅读0:未阅读
         * pop_remark : 备注
         * pup_id : 采购PUP编号
         * pup_name : 采购备品名称
         * pup_count : 采购备品数量
         * pop_price : [{"puq_id":"0","price":"0.00","puc_name":"分类名称"}]
         */
        private String po_id;
        private String po_shop_id;
        /**
         * Held as text, so read-state tests compare Strings with equals, not ints; a null value
         * fails every such comparison.
         */
        private String po_read;
        private String pop_remark;
        private String pup_id;
        private String pup_name;
        private String pup_count;
        /**
         * Keyed by String. Iteration order depends on whichever Map implementation is stored here,
         * which this class does not choose, and get returns null for a key absent from the map.
         */
        private Map<String,P1Bean> pop_price;
        /**
         * Starts true, so a fresh line reads as checked until setCheck(false) is called.
         */
        private boolean check=true;
        /**
         * Starts at -2 rather than 0 on every new instance, so code comparing it must allow for -2
         * until setCheckID runs.
         */
        private int checkID=-2;

        public String getPup_name() {
            return pup_name;
        }

        public void setPup_name(String pup_name) {
            this.pup_name = pup_name;
        }

        public String getPup_count() {
            return pup_count;
        }

        public void setPup_count(String pup_count) {
            this.pup_count = pup_count;
        }

        public Map<String,P1Bean> getPop_price() {
            return pop_price;
        }

        public void setPop_price(Map<String,P1Bean> pop_price) {
            this.pop_price = pop_price;
        }

        public String getPo_id() {
            return po_id;
        }

        public void setPo_id(String po_id) {
            this.po_id = po_id;
        }

        public String getPo_read() {
            return po_read;
        }

        public void setPo_read(String po_read) {
            this.po_read = po_read;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getCheckID() {
            return checkID;
        }

        public void setCheckID(int checkID) {
            this.checkID = checkID;
        }

        public String getPop_remark() {
            return pop_remark;
        }

        public void setPop_remark(String pop_remark) {
            this.pop_remark = pop_remark;
        }

        /**
         * Price entry: puq_id is an int that reads 0 when unset, while price stays text. Totals
         * therefore need parsing, and a null or non-numeric price must be handled by the caller.
         */
        public static class P1Bean {
            /**
             * puq_id : 0
             * price : 0.00
             * puc_name : 分类名称
             */

            private int puq_id;
            private String price;
            private String puc_name;
            private String quality;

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

            public String getPuc_name() {
                return puc_name;
            }

            public void setPuc_name(String puc_name) {
                this.puc_name = puc_name;
            }
        }


    }

    /**
     * Quality option; puq_id is kept as a String, unlike the int puq_id in P1Bean, so comparing
     * the two needs Integer.parseInt or String.valueOf on one side.
     */
    public static class QualityBean {
        /**
         * puq_id : 品质id
         * puq_name : 品质名称
         */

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


}
