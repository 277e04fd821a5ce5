/*
 * Wraps a single String, mod3_drive, with a getter and setter, and it is null until set.
 */
package com.belretro.pjl.bean;

public class SuperDrive {
    private String mod3_drive;

    public String getMod3_drive() {
        return mod3_drive;
    }

    public void setMod3_drive(String mod3_drive) {
        this.mod3_drive = mod3_drive;
    }
}
