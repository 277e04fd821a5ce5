package com.belretro.pjl.bean;

/**
 * Who corrects a VIN decode: check is "1" when someone is assigned.
 */
public class JiucuoBean {
    private String check;
    private String u_id;
    private String u_name;

    public String getCheck() {
        return check;
    }

    public String getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }
}
