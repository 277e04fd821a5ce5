/*
 * Holds one brand as five read-only strings: an initial, a make id, two make-name fields and a
 * brand name. Any field left unfilled returns null.
 */
package com.belretro.pjl.bean;

/**
 * A brand of a factory shop.
 */
public class FacBrand {
    private String initial;
    private String make_id;
    private String make_name;
    private String make_name_cn;
    private String brand_name;

    public String getInitial() {
        return initial;
    }

    public String getMake_id() {
        return make_id;
    }

    public String getMake_name() {
        return make_name;
    }

    public String getMake_name_cn() {
        return make_name_cn;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
