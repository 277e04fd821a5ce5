/*
 * Mutable holder for one ad-style record: a link, an image value, text fields such as name, title
 * and description, two prices, display hints, and a save file with its parent path. Every field is
 * a reference type that starts as null. Fields are reached only through their getters and setters,
 * which do no checks or conversion, so whatever a caller stores comes back unchanged.
 */
package com.belretro.pjl.bean;

public class PjlNads {
    private String ads_url;
    /**
     * This field is typed as Object rather than String, so it can hold text or any other value.
     * Callers reading it through getAds_ims must check its runtime type before casting.
     */
    private Object ads_ims;
    private String save_file;
    private String save_parent_path;
    private String    ads_id;
    private String ads_art_id;
    private String    ads_img;
    private String    ads_name;
    private String    ads_title;
    /**
     * Both prices are kept as raw strings. Any comparison or arithmetic needs parsing by the
     * caller, and a null or non-numeric value passes through untouched.
     */
    private String    ads_price;
    private String    ads_org_price;
    private String    ads_des;
    private String    ads_proid;
    private String    ads_app_act;
    private String    ads_css;
    private String    ads_show_style;

    public String getAds_app_act() {
        return ads_app_act;
    }

    public void setAds_app_act(String ads_app_act) {
        this.ads_app_act = ads_app_act;
    }

    public String getSave_file() {
        return save_file;
    }

    public void setSave_file(String save_file) {
        this.save_file = save_file;
    }

    public String getSave_parent_path() {
        return save_parent_path;
    }

    public void setSave_parent_path(String save_parent_path) {
        this.save_parent_path = save_parent_path;
    }

    public String getAds_art_id() {
        return ads_art_id;
    }

    public void setAds_art_id(String ads_art_id) {
        this.ads_art_id = ads_art_id;
    }

    public String getAds_id() {
        return ads_id;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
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

    public String getAds_title() {
        return ads_title;
    }

    public void setAds_title(String ads_title) {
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

    public String getAds_des() {
        return ads_des;
    }

    public void setAds_des(String ads_des) {
        this.ads_des = ads_des;
    }

    public String getAds_proid() {
        return ads_proid;
    }

    public void setAds_proid(String ads_proid) {
        this.ads_proid = ads_proid;
    }

    public String getAds_css() {
        return ads_css;
    }

    public void setAds_css(String ads_css) {
        this.ads_css = ads_css;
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

    /**
     * The compiler picks this overload over the Object one whenever the argument's static type is
     * String. A bare null argument also resolves here, because String is the more specific type.
     * Both overloads store into the same field, so the result is identical either way.
     */
    public void setAds_ims(String ads_ims) {
        this.ads_ims = ads_ims;
    }

    /**
     * This overload accepts a value of any type. Later reads return it only as Object, so the
     * caller must know or test what was stored.
     */
    public void setAds_ims(Object ads_ims) {
        this.ads_ims = ads_ims;
    }
}
