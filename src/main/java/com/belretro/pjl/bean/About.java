package com.belretro.pjl.bean;

/**
 * One help article in the about list; its id opens the article page.
 */
public class About {
    private String art_id;
    private String art_title;

    public String getArt_id() {
        return art_id;
    }

    public String getArt_title() {
        return art_title;
    }
}
