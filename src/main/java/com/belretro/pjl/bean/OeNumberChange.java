/*
 * Holds one three-field record, an int oe plus factory and display text, with getters and setters.
 * An unset oe reads 0, which cannot be told apart from an explicit 0, and the Strings read null.
 */
package com.belretro.pjl.bean;

/**
 * desc   : - "oe":"1"
 * "factory":"bbc",
 * "display":"展示的数据"
 */
public class OeNumberChange {


    /**
     * oe : 1
     * factory : bbc
     * display : 展示的数据
     */

    private int oe;
    private String factory;
    private String display;

    public int getOe() {
        return oe;
    }

    public void setOe(int oe) {
        this.oe = oe;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
