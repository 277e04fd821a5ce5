/*
 * Holds a shop's name and id, a uid, two int counts and a kefu value, plus KefuBean, which carries
 * four user string fields. The class only stores and returns what it is given, with no checks.
 */
package com.belretro.pjl.bean;

/**
 * 铺子客服
 */
public class ShopService {

    private String shop_name;
    /**
     * Both counts are ints and read 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int shopCount;
    private int kefuCount;
    private String shop_id;
    private String shu_pu_uid;

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public int getKefuCount() {
        return kefuCount;
    }

    public void setKefuCount(int kefuCount) {
        this.kefuCount = kefuCount;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShu_pu_uid() {
        return shu_pu_uid;
    }

    public void setShu_pu_uid(String shu_pu_uid) {
        this.shu_pu_uid = shu_pu_uid;
    }

    /**
     * kefu is typed Object and declared among the methods; no code here ties it to KefuBean, so a
     * reader must check its runtime type before casting.
     */
    private Object kefu;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public Object getKefu() {
        return kefu;
    }

    public void setKefu(Object kefu) {
        this.kefu = kefu;
    }

    public static class KefuBean {

        private String u_name;
        private String u_nickname;
        private String u_logo;
        private String u_id;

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
    }
}
