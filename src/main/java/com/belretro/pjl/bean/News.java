/*
 * Holds one article-list item: ids, title, style, time, and read and praise counts as text, a list
 * of image strings, source and tag fields, and a group of za_ and zc_ fields. It implements
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-item adapter asks each item for
 * getItemType to pick its layout, and that value is the type field set through setType. Booleans
 * for click, tag display and top display are held beside the data and default to false.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class News implements MultiItemEntity {
    /**
     * art_id :
     * art_title :
     * art_style :
     * art_atime :
     * art_read :
     * art_top :
     * art_from :
     * art_imgs :
     * za_short_name :
     * za_com_name :
     * za_logo :
     * art_tag :
     * za_short_name_center :
     */

    private String art_id;
    private String za_short_name;
    private String art_title;
    private String art_style;
    private String art_atime;
    private String art_read;
    private String art_top;
    private String art_from;
    /**
     * The getter returns this list itself and the setter keeps the caller's list, not a copy. It
     * is null until set, so size checks on it need a null check first.
     */
    private List<String> art_imgs;
    /**
     * Defaults to false. Nothing in the class sets it, so it changes only through setClick.
     */
    private boolean click;
    private String art_tag;
    /**
     * show_tag and show_top are booleans kept apart from art_tag and art_top, which are text.
     * Setting art_top does not set show_top, so the caller must keep the two in step.
     */
    private boolean show_tag;
    /**
     * zc_id, zc_info and zc_atime are not in the key list above. Like the za_ fields, they are
     * plain text with no link in code to the art_ values.
     */
    private String zc_id;
    private String za_com_name;
    private String za_short_name_center;
    private String za_logo;
    private String zc_info;
    private String zc_atime;
    private boolean show_top;

    /**
     * Praise values are text like art_read, so counting or incrementing them needs parsing first.
     */
    private String art_praise;
    private String art_praised;

    // item view type used by the multi-type list adapter
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getType, so setType is the only way to change what the adapter
     * receives. An item never given a type reports 0.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    public String getZa_short_name() {
        return za_short_name;
    }

    public void setZa_short_name(String za_short_name) {
        this.za_short_name = za_short_name;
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

    public String getArt_atime() {
        return art_atime;
    }

    public void setArt_atime(String art_atime) {
        this.art_atime = art_atime;
    }

    public String getArt_read() {
        return art_read;
    }

    public void setArt_read(String art_read) {
        this.art_read = art_read;
    }

    public String getArt_top() {
        return art_top;
    }

    public void setArt_top(String art_top) {
        this.art_top = art_top;
    }

    public String getArt_from() {
        return art_from;
    }

    public void setArt_from(String art_from) {
        this.art_from = art_from;
    }

    public List<String> getArt_imgs() {
        return art_imgs;
    }

    public void setArt_imgs(List<String> art_imgs) {
        this.art_imgs = art_imgs;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getArt_tag() {
        return art_tag;
    }

    public void setArt_tag(String art_tag) {
        this.art_tag = art_tag;
    }

    public boolean isShow_tag() {
        return show_tag;
    }

    public void setShow_tag(boolean show_tag) {
        this.show_tag = show_tag;
    }

    public String getZc_id() {
        return zc_id;
    }

    public void setZc_id(String zc_id) {
        this.zc_id = zc_id;
    }

    public String getZa_com_name() {
        return za_com_name;
    }

    public void setZa_com_name(String za_com_name) {
        this.za_com_name = za_com_name;
    }

    public String getZa_short_name_center() {
        return za_short_name_center;
    }

    public void setZa_short_name_center(String za_short_name_center) {
        this.za_short_name_center = za_short_name_center;
    }

    public String getZa_logo() {
        return za_logo;
    }

    public void setZa_logo(String za_logo) {
        this.za_logo = za_logo;
    }

    public String getZc_info() {
        return zc_info;
    }

    public void setZc_info(String zc_info) {
        this.zc_info = zc_info;
    }

    public String getZc_atime() {
        return zc_atime;
    }

    public void setZc_atime(String zc_atime) {
        this.zc_atime = zc_atime;
    }

    public boolean isShow_top() {
        return show_top;
    }

    public void setShow_top(boolean show_top) {
        this.show_top = show_top;
    }

    public String getArt_praise() {
        return art_praise;
    }

    public void setArt_praise(String art_praise) {
        this.art_praise = art_praise;
    }

    public String getArt_praised() {
        return art_praised;
    }

    public void setArt_praised(String art_praised) {
        this.art_praised = art_praised;
    }
}
