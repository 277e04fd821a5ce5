package com.belretro.pjl.bean;

/**
 * A name and type row of a VIN decode.
 */
public class VinDataParams {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
