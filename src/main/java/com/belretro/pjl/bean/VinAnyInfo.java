package com.belretro.pjl.bean;

/**
 * A name and detail row of a VIN decode.
 */
public class VinAnyInfo {
    private String name;
    private String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
