/*
 * Mutable holder of eight string values about one notice. Each getter and setter pair stores and
 * returns its value unchanged, and nothing here validates or links the fields, so any relation
 * between no_url, no_url_txt and no_url_type is up to the code that fills and reads the object.
 */
package com.belretro.pjl.bean;

public class ArtNotice {

    private String no_id;
    private String no_img;
    private String no_style;
    private String no_txt;
    private String no_url;
    private String no_url_txt;
    private String no_art_id;
    /**
     * Kept as a String rather than a number or enum, so callers compare its text, and no set of
     * allowed values is enforced here.
     */
    private String no_url_type;

    public String getNo_id() {
        return no_id;
    }

    public void setNo_id(String no_id) {
        this.no_id = no_id;
    }

    public String getNo_img() {
        return no_img;
    }

    public void setNo_img(String no_img) {
        this.no_img = no_img;
    }

    public String getNo_style() {
        return no_style;
    }

    public void setNo_style(String no_style) {
        this.no_style = no_style;
    }

    public String getNo_txt() {
        return no_txt;
    }

    public void setNo_txt(String no_txt) {
        this.no_txt = no_txt;
    }

    public String getNo_url() {
        return no_url;
    }

    public void setNo_url(String no_url) {
        this.no_url = no_url;
    }

    public String getNo_url_txt() {
        return no_url_txt;
    }

    public void setNo_url_txt(String no_url_txt) {
        this.no_url_txt = no_url_txt;
    }

    public String getNo_art_id() {
        return no_art_id;
    }

    public void setNo_art_id(String no_art_id) {
        this.no_art_id = no_art_id;
    }

    public String getNo_url_type() {
        return no_url_type;
    }

    public void setNo_url_type(String no_url_type) {
        this.no_url_type = no_url_type;
    }
}
