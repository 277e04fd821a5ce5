/*
 * Holds one price offer for a quality level, keeping puq_id, the quality text and the price as
 * strings, each with a setter. Because the id is a string, checks against it must use string
 * equality, not numeric comparison.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * A price offered for one quality (puq_id 1 original, 2 dismantled, 3 brand, 0 other).
 */
public class PriceResult implements Serializable {
    private String puq_id;
    private String quality;
    private String price;

    public String getPuq_id() {
        return puq_id;
    }

    public void setPuq_id(String puq_id) {
        this.puq_id = puq_id;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
