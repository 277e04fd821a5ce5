/*
 * Holds one part parameter as three strings, with a getter and setter for each. It is
 * Serializable, so it can be written out along with any Serializable object that holds it.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * One parameter of a part: name, value and unit.
 */
public class EpcParaBean implements Serializable {
    private String name;
    private String val;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
