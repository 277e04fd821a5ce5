/*
 * Describes one engine a part fits as five strings. Numeric values such as kw and cc are not
 * parsed here.
 */
package com.belretro.pjl.bean;

/**
 * An engine a part fits.
 */
public class ItemEngine {
    private String brand_name;
    private String engine;
    private String kw;
    private String cc;
    private String fuel;

    public String getBrand_name() {
        return brand_name;
    }

    public String getEngine() {
        return engine;
    }

    public String getKw() {
        return kw;
    }

    public String getCc() {
        return cc;
    }

    public String getFuel() {
        return fuel;
    }
}
