/*
 * Holds one shop record from a search as plain mutable state: private fields, a get/set pair for
 * each, four nested holder types and a toString that prints every field. No method checks or
 * converts a value; each setter stores what it is given and each getter hands it back, lists
 * included, so a caller that changes a returned list changes this object too. Accessor names
 * follow the JavaBeans get/set pattern, so property-based tools see names such as shop_id and
 * sha_lat exactly as the fields are spelled. Several fields share names with ShopSearchList but
 * not types, so moving data between the two is not a plain copy.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 铺子搜索返回的实体类
 */
public class ShopSearchInfo {

    /**
     * Every String field starts as null and stays null until its setter runs; nothing here
     * supplies an empty-string default.
     */
    private String shop_id;
    private String shop_name;
    private String shop_logo;
    private String shop_style;
    private String pu_uid;
    private String pu_growth;
    /**
     * Here the category ids are one String, whereas ShopSearchList holds shop_pct_ids and
     * sha_pct_ids as List<String>, so copying between the two classes needs a split or a join.
     */
    private String shop_pct_ids;
    private String pu_pro_style;
    private String pu_work_style;
    private String pu_info;
    private String pu_all_brands;
    private String u_id;
    private String u_name;
    private String u_nickname;
    private String u_logo;
    private String shop_mobile;
    /**
     * These sha_* fields repeat the ones in AddrsBean at the top level; nothing in this class
     * copies values between them and the addrs object, so the two can disagree.
     */
    private String sha_addr;
    /**
     * Latitude and longitude are kept as text, so any distance or map math has to parse them first
     * and handle null or malformed values itself.
     */
    private String sha_lat;
    private String sha_lng;
    private String sha_name;
    private String sha_tel;
    private String sha_pct_ids;
    /**
     * Distance is also text; this class fixes no unit or format for it.
     */
    private String distance;
    private String shop_scope;
    /**
     * Unlike the String in ShopSearchList, the entry year is an int, so an unset value reads as 0
     * rather than null and cannot be told apart from an explicit 0.
     */
    private int shop_enter_year;
    /**
     * day0, day7 and addrs are typed Object, so this class fixes no shape for them; code reading
     * them must test the runtime type with instanceof before casting.
     */
    private Object day0;
    private Object day7;
    private Object addrs;
    /**
     * List fields are null until set, and a getter returns the stored list itself, so check for
     * null before iterating.
     */
    private List<String> shop_img;
    private List<String> shop_img_url;
    private List<String> shop_pct;
    /**
     * Elements of pu_brands are plain Object, so their type is decided by whoever fills the list.
     */
    private List<Object> pu_brands;
    private List<String> sha_pct;
    private List<MainPart> main_part;
    private List<ShopTelsBean> shop_tels;
    /**
     * The two contact lists hold ShopTelsBean and ShopQqsBean entries, each a name/val pair of
     * strings.
     */
    private List<ShopQqsBean> shop_qqs;


    public List<ShopTelsBean> getShop_tels() {
        return shop_tels;
    }

    public void setShop_tels(List<ShopTelsBean> shop_tels) {
        this.shop_tels = shop_tels;
    }

    public List<ShopQqsBean> getShop_qqs() {
        return shop_qqs;
    }

    public void setShop_qqs(List<ShopQqsBean> shop_qqs) {
        this.shop_qqs = shop_qqs;
    }

    public List<MainPart> getMain_part() {
        return main_part;
    }

    public void setMain_part(List<MainPart> main_part) {
        this.main_part = main_part;
    }

    /**
     * Name/value pair for one shop_tels entry; it implements Serializable while the enclosing
     * class does not, so a list of these can be serialized on its own.
     */
    public static class ShopTelsBean implements Serializable {

        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    /**
     * Has the same two fields as ShopTelsBean but is a distinct type, so the compiler will not let
     * a shop_tels list be passed to setShop_qqs.
     */
    public static class ShopQqsBean implements Serializable{

        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }




    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Object getAddrs() {
        return addrs;
    }

    public void setAddrs(Object addrs) {
        this.addrs = addrs;
    }

    public String getShop_scope() {
        return shop_scope;
    }

    public void setShop_scope(String shop_scope) {
        this.shop_scope = shop_scope;
    }


    public String getSha_addr() {
        return sha_addr;
    }

    public void setSha_addr(String sha_addr) {
        this.sha_addr = sha_addr;
    }

    public String getSha_lat() {
        return sha_lat;
    }

    public void setSha_lat(String sha_lat) {
        this.sha_lat = sha_lat;
    }

    public String getSha_lng() {
        return sha_lng;
    }

    public void setSha_lng(String sha_lng) {
        this.sha_lng = sha_lng;
    }

    public String getSha_name() {
        return sha_name;
    }

    public void setSha_name(String sha_name) {
        this.sha_name = sha_name;
    }

    public String getSha_tel() {
        return sha_tel;
    }

    public void setSha_tel(String sha_tel) {
        this.sha_tel = sha_tel;
    }

    public List<String> getSha_pct() {
        return sha_pct;
    }

    public void setSha_pct(List<String> sha_pct) {
        this.sha_pct = sha_pct;
    }

    public String getSha_pct_ids() {
        return sha_pct_ids;
    }

    public void setSha_pct_ids(String sha_pct_ids) {
        this.sha_pct_ids = sha_pct_ids;
    }



    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public List<String> getShop_img() {
        return shop_img;
    }

    public void setShop_img(List<String> shop_img) {
        this.shop_img = shop_img;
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

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_style() {
        return shop_style;
    }

    public void setShop_style(String shop_style) {
        this.shop_style = shop_style;
    }

    public String getPu_uid() {
        return pu_uid;
    }

    public void setPu_uid(String pu_uid) {
        this.pu_uid = pu_uid;
    }

    public String getPu_growth() {
        return pu_growth;
    }

    public void setPu_growth(String pu_growth) {
        this.pu_growth = pu_growth;
    }

    public String getShop_pct_ids() {
        return shop_pct_ids;
    }

    public void setShop_pct_ids(String shop_pct_ids) {
        this.shop_pct_ids = shop_pct_ids;
    }

    public String getPu_pro_style() {
        return pu_pro_style;
    }

    public void setPu_pro_style(String pu_pro_style) {
        this.pu_pro_style = pu_pro_style;
    }

    public String getPu_work_style() {
        return pu_work_style;
    }

    public void setPu_work_style(String pu_work_style) {
        this.pu_work_style = pu_work_style;
    }

    public String getPu_info() {
        return pu_info;
    }

    public void setPu_info(String pu_info) {
        this.pu_info = pu_info;
    }

    public String getPu_all_brands() {
        return pu_all_brands;
    }

    public void setPu_all_brands(String pu_all_brands) {
        this.pu_all_brands = pu_all_brands;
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


    public List<String> getShop_img_url() {
        return shop_img_url;
    }

    public void setShop_img_url(List<String> shop_img_url) {
        this.shop_img_url = shop_img_url;
    }

    public List<String> getShop_pct() {
        return shop_pct;
    }

    public void setShop_pct(List<String> shop_pct) {
        this.shop_pct = shop_pct;
    }

    public List<Object> getPu_brands() {
        return pu_brands;
    }

    public void setPu_brands(List<Object> pu_brands) {
        this.pu_brands = pu_brands;
    }


    public int getShop_enter_year() {
        return shop_enter_year;
    }

    public void setShop_enter_year(int shop_enter_year) {
        this.shop_enter_year = shop_enter_year;
    }

    public Object getDay0() {
        return day0;
    }

    public void setDay0(Object day0) {
        this.day0 = day0;
    }

    public Object getDay7() {
        return day7;
    }

    public void setDay7(Object day7) {
        this.day7 = day7;
    }


    /**
     * Groups the sha_* fields and distance that also appear flat on ShopSearchInfo, with
     * sha_pct_ids as a String and sha_pct as a list, matching the outer types rather than those in
     * ShopSearchList; unlike the two contact types it does not implement Serializable.
     */
    public static class AddrsBean {

        private String sha_name;
        private String sha_tel;
        private String sha_pct_ids;
        private String sha_lng;
        private String sha_lat;
        private String sha_addr;
        private String distance;
        private List<String> sha_pct;

        public String getSha_name() {
            return sha_name;
        }

        public void setSha_name(String sha_name) {
            this.sha_name = sha_name;
        }

        public String getSha_tel() {
            return sha_tel;
        }

        public void setSha_tel(String sha_tel) {
            this.sha_tel = sha_tel;
        }

        public String getSha_pct_ids() {
            return sha_pct_ids;
        }

        public void setSha_pct_ids(String sha_pct_ids) {
            this.sha_pct_ids = sha_pct_ids;
        }

        public String getSha_lng() {
            return sha_lng;
        }

        public void setSha_lng(String sha_lng) {
            this.sha_lng = sha_lng;
        }

        public String getSha_lat() {
            return sha_lat;
        }

        public void setSha_lat(String sha_lat) {
            this.sha_lat = sha_lat;
        }

        public String getSha_addr() {
            return sha_addr;
        }

        public void setSha_addr(String sha_addr) {
            this.sha_addr = sha_addr;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<String> getSha_pct() {
            return sha_pct;
        }

        public void setSha_pct(List<String> sha_pct) {
            this.sha_pct = sha_pct;
        }
    }

    /**
     * Holds a date string and three int counters that read 0 when unset; its fields and types
     * match ShopTodayTj field for field, while ShopTjList keeps devcode and pv as strings.
     */
    public static class DayBean {
        private String date;
        private int devcode;
        private int pv;
        private int day;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDevcode() {
            return devcode;
        }

        public void setDevcode(int devcode) {
            this.devcode = devcode;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }


    /**
     * Prints all 36 fields, in an order that differs from their declaration. String fields are
     * wrapped in single quotes and a null one prints as 'null', so shop_id "12" with no name gives
     * shop_id='12', shop_name='null'; lists and Object fields print through their own toString,
     * for an ArrayList [a, b]. A field added to the class must be added here by hand to appear in
     * the output.
     */
    @Override
    public String toString() {
        return "ShopSearchInfo{" +
                "shop_id='" + shop_id + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", shop_logo='" + shop_logo + '\'' +
                ", shop_style='" + shop_style + '\'' +
                ", pu_uid='" + pu_uid + '\'' +
                ", pu_growth='" + pu_growth + '\'' +
                ", shop_pct_ids='" + shop_pct_ids + '\'' +
                ", pu_pro_style='" + pu_pro_style + '\'' +
                ", pu_work_style='" + pu_work_style + '\'' +
                ", pu_info='" + pu_info + '\'' +
                ", pu_all_brands='" + pu_all_brands + '\'' +
                ", u_id='" + u_id + '\'' +
                ", u_name='" + u_name + '\'' +
                ", u_nickname='" + u_nickname + '\'' +
                ", u_logo='" + u_logo + '\'' +
                ", shop_img=" + shop_img +
                ", shop_img_url=" + shop_img_url +
                ", shop_pct=" + shop_pct +
                ", pu_brands=" + pu_brands +
                ", shop_mobile='" + shop_mobile + '\'' +
                ", sha_addr='" + sha_addr + '\'' +
                ", sha_lat='" + sha_lat + '\'' +
                ", sha_lng='" + sha_lng + '\'' +
                ", sha_name='" + sha_name + '\'' +
                ", sha_tel='" + sha_tel + '\'' +
                ", sha_pct=" + sha_pct +
                ", sha_pct_ids='" + sha_pct_ids + '\'' +
                ", distance='" + distance + '\'' +
                ", shop_scope='" + shop_scope + '\'' +
                ", shop_enter_year=" + shop_enter_year +
                ", day0=" + day0 +
                ", day7=" + day7 +
                ", addrs=" + addrs +
                ", main_part=" + main_part +
                ", shop_tels=" + shop_tels +
                ", shop_qqs=" + shop_qqs +
                '}';
    }
}
