/*
 * Holds the id and display name of one part, read through two getters with no setters.
 */
package com.belretro.pjl.bean;

/**
 * A popular part.
 */
public class SuperHotPart {
    private String part_id;
    private String part_name;

    public String getPart_id() {
        return part_id;
    }

    public String getPart_name() {
        return part_name;
    }
}
