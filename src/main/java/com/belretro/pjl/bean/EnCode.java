package com.belretro.pjl.bean;

/**
 * An encoded parameter string for share links.
 */
public class EnCode {
    private String str;

    public String getStr() {
        return str;
    }
}
