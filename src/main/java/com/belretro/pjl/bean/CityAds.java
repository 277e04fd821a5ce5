/*
 * Holds one advertisement record as a flat data bean with three field groups, ads_, pat_ and pal_,
 * plus two save_file strings, each with a plain getter and setter. No method converts, validates
 * or links any value, so a field that is never set stays null, and fields can be set in any order.
 * Seven ads_ fields are typed Object and keep whatever value was assigned. The nested AdsImsBean
 * holds three user strings of its own.
 */
package com.belretro.pjl.bean;

/**
 * 广告数据实体
 */
public class CityAds {

    private String ads_id;
    private String ads_shop_id;
    private String ads_u_id;
    private String ads_ast_id;
    private String ads_name;
    private String ads_url;
    private String ads_img;
    private String ads_org_img;
    /**
     * Object-typed fields such as ads_title hold any assigned value, so a caller must check the
     * runtime type before casting; a wrong cast throws ClassCastException.
     */
    private Object ads_title;
    /**
     * Prices are strings, so ads_price and ads_org_price need parsing before comparison or
     * arithmetic; no relation between them is checked here.
     */
    private String ads_price;
    private String ads_org_price;
    private Object ads_des;
    private String ads_proid;
    private Object ads_css;
    /**
     * ads_atime and ads_etime stay raw text; nothing here compares them or checks that they follow
     * any date format.
     */
    private String ads_atime;
    private String ads_etime;
    /**
     * Sequence values are strings, so sorting them as text puts "10" before "9"; convert them to
     * numbers first when ordering.
     */
    private String ads_seq;
    /**
     * ads_check is a string whose allowed values are not enforced here; the ads_check_ fields that
     * follow are typed Object.
     */
    private String ads_check;
    private Object ads_check_res;
    private Object ads_check_ver;
    private Object ads_last_ver;
    private String ads_show_style;
    /**
     * Declared as Object rather than the nested AdsImsBean, so the getter returns the stored value
     * as it is, and no code here converts it.
     */
    private Object ads_ims;

    /**
     * save_file_path and save_file are two separate strings; nothing here joins them into one path
     * or checks that they agree.
     */
    private String save_file_path;
    private String save_file;

    /**
     * The pat_ group starts here; its btime, etime and seq values are also text, with the same
     * parsing and sorting rules as the ads_ ones.
     */
    private String pat_id;

    private String pat_pal_id;

    /**
     * pat_status and pal_status are strings whose values this class never checks, so callers
     * compare them as text.
     */
    private String pat_status;
    private String pat_pc_id;
    /**
     * pat_keyword is a single string; no splitting or trimming happens here.
     */
    private String pat_keyword;

    private String pat_btime;
    private String pat_etime;

    private String pat_seq;
    /**
     * The pal_ group has its own id and status; nothing here checks that pat_pal_id equals pal_id
     * or that pal_ads_id equals ads_id.
     */
    private String pal_id;

    private String pal_ads_id;

    private String pal_pla_id;

    private String pal_pll_id;

    private String pal_status;

    private String pal_atime;

    private String pal_seq;
    /**
     * ads_art_id is declared after the pal_ fields, and its accessors come first in the class,
     * apart from the other ads_ accessors.
     */
    private String ads_art_id;

    public String getAds_art_id() {
        return ads_art_id;
    }

    public void setAds_art_id(String ads_art_id) {
        this.ads_art_id = ads_art_id;
    }



    public String getPal_pll_id() {
        return pal_pll_id;
    }

    public void setPal_pll_id(String pal_pll_id) {
        this.pal_pll_id = pal_pll_id;
    }

    public String getPal_atime() {
        return pal_atime;
    }

    public void setPal_atime(String pal_atime) {
        this.pal_atime = pal_atime;
    }

    public String getPal_seq() {
        return pal_seq;
    }

    public void setPal_seq(String pal_seq) {
        this.pal_seq = pal_seq;
    }

    public String getPal_id() {
        return pal_id;
    }

    public void setPal_id(String pal_id) {
        this.pal_id = pal_id;
    }

    public String getPal_ads_id() {
        return pal_ads_id;
    }

    public void setPal_ads_id(String pal_ads_id) {
        this.pal_ads_id = pal_ads_id;
    }

    public String getPal_pla_id() {
        return pal_pla_id;
    }

    public void setPal_pla_id(String pal_pla_id) {
        this.pal_pla_id = pal_pla_id;
    }



    public String getPal_status() {
        return pal_status;
    }

    public void setPal_status(String pal_status) {
        this.pal_status = pal_status;
    }



    public String getPat_id() {
        return pat_id;
    }

    public void setPat_id(String pat_id) {
        this.pat_id = pat_id;
    }

    public String getPat_pal_id() {
        return pat_pal_id;
    }

    public void setPat_pal_id(String pat_pal_id) {
        this.pat_pal_id = pat_pal_id;
    }

    public String getPat_status() {
        return pat_status;
    }

    public void setPat_status(String pat_status) {
        this.pat_status = pat_status;
    }

    public String getPat_keyword() {
        return pat_keyword;
    }

    public void setPat_keyword(String pat_keyword) {
        this.pat_keyword = pat_keyword;
    }

    public String getPat_pc_id() {
        return pat_pc_id;
    }

    public void setPat_pc_id(String pat_pc_id) {
        this.pat_pc_id = pat_pc_id;
    }

    public String getPat_btime() {
        return pat_btime;
    }

    public void setPat_btime(String pat_btime) {
        this.pat_btime = pat_btime;
    }

    public String getPat_etime() {
        return pat_etime;
    }

    public void setPat_etime(String pat_etime) {
        this.pat_etime = pat_etime;
    }

    public String getPat_seq() {
        return pat_seq;
    }

    public void setPat_seq(String pat_seq) {
        this.pat_seq = pat_seq;
    }

    public String getAds_id() {
        return ads_id;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public String getAds_shop_id() {
        return ads_shop_id;
    }

    public void setAds_shop_id(String ads_shop_id) {
        this.ads_shop_id = ads_shop_id;
    }

    public String getAds_u_id() {
        return ads_u_id;
    }

    public void setAds_u_id(String ads_u_id) {
        this.ads_u_id = ads_u_id;
    }

    public String getAds_ast_id() {
        return ads_ast_id;
    }

    public void setAds_ast_id(String ads_ast_id) {
        this.ads_ast_id = ads_ast_id;
    }

    public String getAds_name() {
        return ads_name;
    }

    public void setAds_name(String ads_name) {
        this.ads_name = ads_name;
    }

    public String getAds_url() {
        return ads_url;
    }

    public void setAds_url(String ads_url) {
        this.ads_url = ads_url;
    }

    public String getAds_img() {
        return ads_img;
    }

    public void setAds_img(String ads_img) {
        this.ads_img = ads_img;
    }

    public String getAds_org_img() {
        return ads_org_img;
    }

    public void setAds_org_img(String ads_org_img) {
        this.ads_org_img = ads_org_img;
    }

    public Object getAds_title() {
        return ads_title;
    }

    public void setAds_title(Object ads_title) {
        this.ads_title = ads_title;
    }

    public String getAds_price() {
        return ads_price;
    }

    public void setAds_price(String ads_price) {
        this.ads_price = ads_price;
    }

    public String getAds_org_price() {
        return ads_org_price;
    }

    public void setAds_org_price(String ads_org_price) {
        this.ads_org_price = ads_org_price;
    }

    public Object getAds_des() {
        return ads_des;
    }

    public void setAds_des(Object ads_des) {
        this.ads_des = ads_des;
    }

    public String getAds_proid() {
        return ads_proid;
    }

    public void setAds_proid(String ads_proid) {
        this.ads_proid = ads_proid;
    }

    public Object getAds_css() {
        return ads_css;
    }

    public void setAds_css(Object ads_css) {
        this.ads_css = ads_css;
    }

    public String getAds_atime() {
        return ads_atime;
    }

    public void setAds_atime(String ads_atime) {
        this.ads_atime = ads_atime;
    }

    public String getAds_etime() {
        return ads_etime;
    }

    public void setAds_etime(String ads_etime) {
        this.ads_etime = ads_etime;
    }

    public String getAds_seq() {
        return ads_seq;
    }

    public void setAds_seq(String ads_seq) {
        this.ads_seq = ads_seq;
    }

    public String getAds_check() {
        return ads_check;
    }

    public void setAds_check(String ads_check) {
        this.ads_check = ads_check;
    }

    public Object getAds_check_res() {
        return ads_check_res;
    }

    public void setAds_check_res(Object ads_check_res) {
        this.ads_check_res = ads_check_res;
    }

    public Object getAds_check_ver() {
        return ads_check_ver;
    }

    public void setAds_check_ver(Object ads_check_ver) {
        this.ads_check_ver = ads_check_ver;
    }

    public Object getAds_last_ver() {
        return ads_last_ver;
    }

    public void setAds_last_ver(Object ads_last_ver) {
        this.ads_last_ver = ads_last_ver;
    }

    public String getAds_show_style() {
        return ads_show_style;
    }

    public void setAds_show_style(String ads_show_style) {
        this.ads_show_style = ads_show_style;
    }

    public Object getAds_ims() {
        return ads_ims;
    }

    public void setAds_ims(Object ads_ims) {
        this.ads_ims = ads_ims;
    }

    public String getSave_file() {
        return save_file;
    }

    public void setSave_file(String save_file) {
        this.save_file = save_file;
    }

    public String getSave_file_path() {
        return save_file_path;
    }

    public void setSave_file_path(String save_file_path) {
        this.save_file_path = save_file_path;
    }

    /**
     * Nested bean holding uid, u_name and u_nickname strings; because it is static, it can be
     * created without a CityAds instance.
     */
    public static class AdsImsBean {


        private String uid;
        private String u_name;
        private String u_nickname;

        public String getU_nickname() {
            return u_nickname;
        }

        public void setU_nickname(String u_nickname) {
            this.u_nickname = u_nickname;
        }


        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }
    }
}
