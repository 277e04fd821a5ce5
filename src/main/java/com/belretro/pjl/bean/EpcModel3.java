/*
 * Holds four String values, val, cc, tran and mod3_drive_short, behind plain getters and setters
 * with no checks; each reads null until set, and a setter stores null or empty text unchanged.
 */
package com.belretro.pjl.bean;

public class EpcModel3 {


    private String val;
    private String cc;
    private String tran;
    private String mod3_drive_short;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public String getMod3_drive_short() {
        return mod3_drive_short;
    }

    public void setMod3_drive_short(String mod3_drive_short) {
        this.mod3_drive_short = mod3_drive_short;
    }
}
