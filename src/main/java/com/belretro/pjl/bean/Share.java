/*
 * Holds what to share as five strings, each with a getter and setter, so the caller fills it field
 * by field before handing it on.
 */
package com.belretro.pjl.bean;

/**
 * What to share: title, text, link, picture and style ("txt", "smallimg" or "bigimg").
 */
public class Share {
    private String title;
    private String txt;
    private String url;
    private String img;
    /**
     * style is a plain string that is not checked here; the code that reads it decides which
     * values are valid.
     */
    private String style;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
