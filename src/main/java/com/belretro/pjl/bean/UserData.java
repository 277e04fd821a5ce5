/*
 * Holds the signed-in user's profile, partner figures and shop details as one Serializable object,
 * so the whole profile, including its brand, phone and QQ rows, can move through Java
 * serialization. Nearly every value is a String, money and counts included, so callers parse them
 * and must allow null. Only check can change after the object is filled; every other member is
 * read through a getter.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's profile with the shop's. shop_status "2" is an opened shop; pu_all_brands "1" means
 * all brands.
 */
public class UserData implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field makes instances serialized before the change unreadable afterwards.
     */
    private String u_id;
    private String u_name;
    private String u_real_name;
    private String u_nickname;
    private String u_mobile;
    private String u_mobile_check;
    private String u_logo;
    /**
     * Kept as a raw Object because its shape is not fixed here; callers must check its runtime
     * type before using it.
     */
    private Object u_weixin_info;
    private String imsig;
    private String pu_uid;
    private String pu_info;
    private String pu_pct;
    private String pu_pct_ids;
    private String pu_work_style;
    private String pu_pro_style;
    private String pu_all_brands;
    private List<PuBrandsBean> pu_brands;
    /**
     * Money values are strings; parse them before doing arithmetic, and expect null if the field
     * was never set.
     */
    private String pu_money;
    private String pu_money_search;
    private String wait_money;
    private String pu_growth;
    private String pu_tsstatus;
    /**
     * Counts are strings too; Integer.parseInt on a null value throws NumberFormatException, so
     * guard against null before converting.
     */
    private String pu_purchase_count;
    private String pu_complete_count;
    private String shop_id;
    private String shop_name;
    private String shop_logo;
    private String shop_style;
    private String shop_status;
    private String shop_scope;
    /**
     * shop_tels and shop_qqs have the same name and val shape but use separate classes, so code
     * written for one list does not accept the other.
     */
    private String shop_tel_on;
    private List<ShopTelsBean> shop_tels;
    private List<ShopQqsBean> shop_qqs;
    private String shop_quoted_count;
    private String shop_complete_count;
    private String shopr_status;
    private List<MainPart> main_part;
    /**
     * The only settable field, a selection flag; nothing in this class resets it.
     */
    private boolean check;

    public String getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public String getU_real_name() {
        return u_real_name;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public String getU_mobile_check() {
        return u_mobile_check;
    }

    public String getU_logo() {
        return u_logo;
    }

    public Object getU_weixin_info() {
        return u_weixin_info;
    }

    public String getImsig() {
        return imsig;
    }

    public String getPu_uid() {
        return pu_uid;
    }

    public String getPu_info() {
        return pu_info;
    }

    public String getPu_pct() {
        return pu_pct;
    }

    public String getPu_pct_ids() {
        return pu_pct_ids;
    }

    public String getPu_work_style() {
        return pu_work_style;
    }

    public String getPu_pro_style() {
        return pu_pro_style;
    }

    public String getPu_all_brands() {
        return pu_all_brands;
    }

    public List<PuBrandsBean> getPu_brands() {
        return pu_brands;
    }

    public String getPu_money() {
        return pu_money;
    }

    public String getPu_money_search() {
        return pu_money_search;
    }

    public String getWait_money() {
        return wait_money;
    }

    public String getPu_growth() {
        return pu_growth;
    }

    public String getPu_tsstatus() {
        return pu_tsstatus;
    }

    public String getPu_purchase_count() {
        return pu_purchase_count;
    }

    public String getPu_complete_count() {
        return pu_complete_count;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_style() {
        return shop_style;
    }

    public String getShop_status() {
        return shop_status;
    }

    public String getShop_scope() {
        return shop_scope;
    }

    public String getShop_tel_on() {
        return shop_tel_on;
    }

    public List<ShopTelsBean> getShop_tels() {
        return shop_tels;
    }

    public List<ShopQqsBean> getShop_qqs() {
        return shop_qqs;
    }

    public String getShop_quoted_count() {
        return shop_quoted_count;
    }

    public String getShop_complete_count() {
        return shop_complete_count;
    }

    public String getShopr_status() {
        return shopr_status;
    }

    public List<MainPart> getMain_part() {
        return main_part;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * A brand row of pu_brands; it is Serializable like the outer class, so serializing a UserData
     * that has brands does not fail on this type.
     */
    public static class PuBrandsBean implements Serializable {
        private String brand_id;
        private String brand_name;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }

    /**
     * A name and val pair, Serializable for the same reason as PuBrandsBean.
     */
    public static class ShopTelsBean implements Serializable {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * Same shape as ShopTelsBean, but a distinct type used for the shop_qqs list.
     */
    public static class ShopQqsBean implements Serializable {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }
}
