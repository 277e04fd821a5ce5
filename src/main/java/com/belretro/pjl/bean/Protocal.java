package com.belretro.pjl.bean;

/**
 * Text of a help article.
 */
public class Protocal {
    private String art_txt;

    public String getArt_txt() {
        return art_txt;
    }
}
