/*
 * Holds one product of a shop as five read-only strings, keeping its quality both as a value and
 * as a description. The price is a string and is never parsed here.
 */
package com.belretro.pjl.bean;

/**
 * A shop's product: name, price and quality.
 */
public class ShopInfo {
    private String pro_id;
    private String pro_name;
    private String pro_price;
    private String pro_quality;
    private String pro_quality_des;

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_price() {
        return pro_price;
    }

    public String getPro_quality() {
        return pro_quality;
    }

    public String getPro_quality_des() {
        return pro_quality_des;
    }
}
