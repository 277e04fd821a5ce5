/*
 * Holds one product line of an order. The odp_ fields, number and img are read-only, while name,
 * price and count have setters, so a line can be built or changed after it is filled.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * A product line of an order.
 */
public class ProBean implements Serializable {
    private String odp_id;
    private String odp_pup_name;
    private String odp_count;
    private String name;
    private String number;
    private String img;
    private String price;
    /**
     * count and odp_count are separate fields, and setting count leaves odp_count unchanged.
     */
    private String count;

    public String getOdp_id() {
        return odp_id;
    }

    public String getOdp_pup_name() {
        return odp_pup_name;
    }

    public String getOdp_count() {
        return odp_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
