/*
 * Holds one news article's detail as plain mutable fields, with a getter and setter for each field
 * and no logic of its own. Each getter returns exactly what its setter last stored, or null before
 * any call. Every value is kept as a String, including the read and praise counts and both times,
 * so arithmetic or date handling needs parsing by the caller. The image list is the caller's own
 * List reference, not a copy.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * 资讯详情
 */
public class NewsDetail {

    /**
     * art_id : 资讯id
     * za_short_name : 资讯专栏简称
     * za_logo : 资讯专栏商店logo
     * art_style : 样式编号
     * art_title : 文章标题
     * art_atime : 文章发布时间
     * art_etime : 文章创建时间
     * art_read : 文章阅读量
     * art_praise : 文章点赞数量
     * art_txt : 文章内容
     * art_from : 文章来源
     * art_imgs : array 文章组图
     */

    private String art_id;
    /**
     * art_status, art_tag, art_top, za_art_name, zc_id and art_praised are not in the key list
     * above; like the rest they are Strings with no default and stay null until set.
     */
    private String art_status;
    private String art_tag;
    private String za_short_name;
    private String za_logo;
    private String za_art_name;
    private String art_style;
    private String art_title;
    private String art_top;
    private String art_atime;
    private String art_etime;
    /**
     * The read count is held as text, so a caller summing or comparing it must parse it and handle
     * null or non-numeric content itself.
     */
    private String art_read;
    private String art_praise;
    private String art_txt;
    private String art_from;
    private String zc_id;
    private String art_praised;
    /**
     * Defaults to null, not an empty list, so code iterating the images must check for null first.
     */
    private List<String> art_imgs;

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    public String getArt_status() {
        return art_status;
    }

    public void setArt_status(String art_status) {
        this.art_status = art_status;
    }

    public String getZa_short_name() {
        return za_short_name;
    }

    public void setZa_short_name(String za_short_name) {
        this.za_short_name = za_short_name;
    }

    public String getZa_logo() {
        return za_logo;
    }

    public void setZa_logo(String za_logo) {
        this.za_logo = za_logo;
    }

    public String getZa_art_name() {
        return za_art_name;
    }

    public void setZa_art_name(String za_art_name) {
        this.za_art_name = za_art_name;
    }

    public String getArt_title() {
        return art_title;
    }

    public void setArt_title(String art_title) {
        this.art_title = art_title;
    }

    public String getArt_style() {
        return art_style;
    }

    public void setArt_style(String art_style) {
        this.art_style = art_style;
    }

    public String getArt_top() {
        return art_top;
    }

    public void setArt_top(String art_top) {
        this.art_top = art_top;
    }

    public String getArt_atime() {
        return art_atime;
    }

    public void setArt_atime(String art_atime) {
        this.art_atime = art_atime;
    }

    public String getArt_etime() {
        return art_etime;
    }

    public void setArt_etime(String art_etime) {
        this.art_etime = art_etime;
    }

    public String getArt_read() {
        return art_read;
    }

    public void setArt_read(String art_read) {
        this.art_read = art_read;
    }

    public String getArt_praise() {
        return art_praise;
    }

    public void setArt_praise(String art_praise) {
        this.art_praise = art_praise;
    }

    public String getArt_txt() {
        return art_txt;
    }

    public void setArt_txt(String art_txt) {
        this.art_txt = art_txt;
    }

    public String getArt_from() {
        return art_from;
    }

    public void setArt_from(String art_from) {
        this.art_from = art_from;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<String> getArt_imgs() {
        return art_imgs;
    }

    /**
     * Stores the given reference without copying, so later changes by the caller to that list show
     * up here.
     */
    public void setArt_imgs(List<String> art_imgs) {
        this.art_imgs = art_imgs;
    }

    public String getZc_id() {
        return zc_id;
    }

    public void setZc_id(String zc_id) {
        this.zc_id = zc_id;
    }

    public String getArt_praised() {
        return art_praised;
    }

    public void setArt_praised(String art_praised) {
        this.art_praised = art_praised;
    }

    public String getArt_tag() {
        return art_tag;
    }

    public void setArt_tag(String art_tag) {
        this.art_tag = art_tag;
    }
}
