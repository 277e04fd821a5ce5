package com.belretro.pjl.bean;

/**
 * An ad of the data list; only its title is read.
 */
public class nads {
    private String title;

    public String getTitle() {
        return title;
    }
}
