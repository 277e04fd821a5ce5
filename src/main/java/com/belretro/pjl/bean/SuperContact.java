/*
 * Holds four String values (ssc_type, ssc_val, ssc_show and distance), each with a plain getter
 * and setter. Nothing is validated, and a field never set reads as null.
 */
package com.belretro.pjl.bean;

public class SuperContact {
    private String ssc_type;
    private String ssc_val;
    private String ssc_show;

    /**
     * distance is text, not a number, so it is kept exactly as set. Any arithmetic or sorting on
     * it needs parsing first.
     */
    private String distance;

    public String getSsc_type() {
        return ssc_type;
    }

    public void setSsc_type(String ssc_type) {
        this.ssc_type = ssc_type;
    }

    public String getSsc_val() {
        return ssc_val;
    }

    public void setSsc_val(String ssc_val) {
        this.ssc_val = ssc_val;
    }

    public String getSsc_show() {
        return ssc_show;
    }

    public void setSsc_show(String ssc_show) {
        this.ssc_show = ssc_show;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
