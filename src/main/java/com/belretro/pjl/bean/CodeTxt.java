package com.belretro.pjl.bean;

/**
 * A text the server keeps under a code.
 */
public class CodeTxt {
    private String code;
    private String txt;

    public String getCode() {
        return code;
    }

    public String getTxt() {
        return txt;
    }
}
