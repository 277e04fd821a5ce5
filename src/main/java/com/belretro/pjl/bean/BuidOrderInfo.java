/*
 * Holds one order as a header of money Strings and a shop id, a nested ShopBean, a list of ProBean
 * lines and two user fields, one untyped and one a UserBean. The nested classes are static, so
 * each can be created and filled on its own and then attached through the outer setters. Each
 * getter returns exactly what its setter stored.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class BuidOrderInfo {

    /**
     * All three amounts are Strings and nothing here links them; for ord_pro_money "100" and
     * ord_freight_money "10", getOrd_money returns whatever was stored, not a computed "110".
     */
    private String ord_pro_money;
    private String ord_freight_money;
    private String ord_money;
    /**
     * Kept apart from shop.shop_id; setting one never updates the other, so the two can disagree.
     */
    private String ord_shop_id;
    private ShopBean shop;
    /**
     * Typed Object and separate from myDefUser; setUser leaves myDefUser untouched, and callers
     * must cast what getUser returns.
     */
    private Object user;
    /**
     * getPro hands back this same list, so a caller adding or removing lines changes the order's
     * lines; it is null until setPro is called.
     */
    private List<ProBean> pro;
    private UserBean myDefUser;


    public String getOrd_pro_money() {
        return ord_pro_money;
    }

    public void setOrd_pro_money(String ord_pro_money) {
        this.ord_pro_money = ord_pro_money;
    }

    public String getOrd_freight_money() {
        return ord_freight_money;
    }

    public void setOrd_freight_money(String ord_freight_money) {
        this.ord_freight_money = ord_freight_money;
    }

    public String getOrd_money() {
        return ord_money;
    }

    public void setOrd_money(String ord_money) {
        this.ord_money = ord_money;
    }

    public String getOrd_shop_id() {
        return ord_shop_id;
    }

    public void setOrd_shop_id(String ord_shop_id) {
        this.ord_shop_id = ord_shop_id;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public Object getUser() {
        return user;
    }

    public UserBean getMyDefUser() {
        return myDefUser;
    }

    public void setMyDefUser(UserBean myDefUser) {
        this.myDefUser = myDefUser;
    }


    public List<ProBean> getPro() {
        return pro;
    }

    public void setPro(List<ProBean> pro) {
        this.pro = pro;
    }

    public static class ShopBean {
        private String shop_id;
        private String shop_name;
        private String shop_logo;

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

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }
    }

    /**
     * Four Strings with plain accessors and no format checks, so tel and addr come back exactly as
     * stored.
     */
    public static class UserBean {
        private String pct_ids;
        private String name;

        private String tel;
        private String addr;

        public String getPct_ids() {
            return pct_ids;
        }

        public void setPct_ids(String pct_ids) {
            this.pct_ids = pct_ids;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
    }

    /**
     * One order line; no method keeps odp_money consistent with odp_price and odp_count.
     */
    public static class ProBean {
        private String odp_from;// 零配件来源
        private String odp_from_id;// 零配件来源id
        private String odp_pup_name;// 零件件名称
        private String odp_pup_number;// 零配件编号
        private String odp_img;// 零配件图片
        private String odp_quality;// 零配件质量
        private String odp_price;// 零配件价格
        /**
         * An int, so it reads 0 until set, while price and total stay Strings that are null until
         * set.
         */
        private int odp_count;// 零配件数量
        /**
         * Not derived: with odp_price "12.50" and odp_count 2, getOdp_money still returns whatever
         * setOdp_money stored, not a computed "25.00".
         */
        private String odp_money;// 零配件合计

        public String getOdp_from() {
            return odp_from;
        }

        public void setOdp_from(String odp_from) {
            this.odp_from = odp_from;
        }

        public String getOdp_from_id() {
            return odp_from_id;
        }

        public void setOdp_from_id(String odp_from_id) {
            this.odp_from_id = odp_from_id;
        }

        public String getOdp_pup_name() {
            return odp_pup_name;
        }

        public void setOdp_pup_name(String odp_pup_name) {
            this.odp_pup_name = odp_pup_name;
        }

        public String getOdp_pup_number() {
            return odp_pup_number;
        }

        public void setOdp_pup_number(String odp_pup_number) {
            this.odp_pup_number = odp_pup_number;
        }

        public String getOdp_img() {
            return odp_img;
        }

        public void setOdp_img(String odp_img) {
            this.odp_img = odp_img;
        }

        public String getOdp_quality() {
            return odp_quality;
        }

        public void setOdp_quality(String odp_quality) {
            this.odp_quality = odp_quality;
        }

        public String getOdp_price() {
            return odp_price;
        }

        public void setOdp_price(String odp_price) {
            this.odp_price = odp_price;
        }

        public int getOdp_count() {
            return odp_count;
        }

        public void setOdp_count(int odp_count) {
            this.odp_count = odp_count;
        }

        public String getOdp_money() {
            return odp_money;
        }

        public void setOdp_money(String odp_money) {
            this.odp_money = odp_money;
        }

    }
}
