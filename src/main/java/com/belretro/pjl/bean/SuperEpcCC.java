/*
 * Holds two Strings, mod3_cc_name and mod3_cc_showname, each with a plain getter and setter. They
 * are stored independently and neither is derived from the other.
 */
package com.belretro.pjl.bean;

public class SuperEpcCC {
    private String mod3_cc_name;
    private String mod3_cc_showname;

    public String getMod3_cc_name() {
        return mod3_cc_name;
    }

    public void setMod3_cc_name(String mod3_cc_name) {
        this.mod3_cc_name = mod3_cc_name;
    }

    public String getMod3_cc_showname() {
        return mod3_cc_showname;
    }

    public void setMod3_cc_showname(String mod3_cc_showname) {
        this.mod3_cc_showname = mod3_cc_showname;
    }
}
