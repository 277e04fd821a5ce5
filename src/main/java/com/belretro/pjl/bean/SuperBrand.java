/*
 * Holds one brand as three read-only strings: its id, name and initial letter. Unset fields return
 * null.
 */
package com.belretro.pjl.bean;

/**
 * A brand of a super shop.
 */
public class SuperBrand {
    private String brand_id;
    private String brand_name;
    private String brand_initial;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_initial() {
        return brand_initial;
    }
}
