/*
 * Holds one engine as five read-only strings. Unlike ItemEngine, its engine fields use a mod3_
 * prefix, so code cannot treat the two types alike.
 */
package com.belretro.pjl.bean;

/**
 * An engine of a super shop.
 */
public class SuperEngine {
    private String brand_name;
    private String mod3_engine;
    private String mod3_kw;
    private String mod3_cc;
    private String mod3_fuel;

    public String getBrand_name() {
        return brand_name;
    }

    public String getMod3_engine() {
        return mod3_engine;
    }

    public String getMod3_kw() {
        return mod3_kw;
    }

    public String getMod3_cc() {
        return mod3_cc;
    }

    public String getMod3_fuel() {
        return mod3_fuel;
    }
}
