/*
 * Holds a price and its label as read-only strings. It is Serializable so that NumberSearch can
 * carry it.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * A price with its label.
 */
public class Price4s implements Serializable {
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
