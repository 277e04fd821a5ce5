/*
 * Carries the text fields of one vehicle document reading as nine Strings with getters and setters
 * and no checks. It implements Serializable so an instance can travel through Java serialization,
 * which works because every field is a String. Values are stored exactly as given, so blanks,
 * nulls or badly read text pass through unchanged.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

public class OcrVehicleBean implements Serializable{
    /**
     * color : 颜色
     * numplate : 车牌号
     * vin : 车架号
     * addr : 地址
     * gxb : 国标灯
     * vtype : 车型
     * owner : 持有人
     * usetype : 使用人
     * engnum : 引擎
     */

    private String color;
    private String numplate;
    /**
     * No format check is made on the stored text; any validation of this value is left to callers.
     */
    private String vin;
    private String addr;
    private String gxb;
    private String vtype;
    private String owner;
    private String usetype;
    private String engnum;

    /**
     * Returns null if setColor was never called.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNumplate() {
        return numplate;
    }

    public void setNumplate(String numplate) {
        this.numplate = numplate;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getGxb() {
        return gxb;
    }

    public void setGxb(String gxb) {
        this.gxb = gxb;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUsetype() {
        return usetype;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype;
    }

    public String getEngnum() {
        return engnum;
    }

    public void setEngnum(String engnum) {
        this.engnum = engnum;
    }
}
