/*
 * Holds three year strings and a loosely typed param. Each is read and assigned directly, with no
 * checks or parsing.
 */
package com.belretro.pjl.bean;

public class VinDate {
    private String vin_year;
    private String vin_year_style;
    private String vin_year_name;
    /**
     * param keeps whatever runtime type setParam received, so a reader must check its type before
     * casting.
     */
    private Object param;

    public void setParam(Object param) {
        this.param = param;
    }

    public String getVin_year() {
        return vin_year;
    }

    public void setVin_year(String vin_year) {
        this.vin_year = vin_year;
    }

    public String getVin_year_style() {
        return vin_year_style;
    }

    public void setVin_year_style(String vin_year_style) {
        this.vin_year_style = vin_year_style;
    }

    public String getVin_year_name() {
        return vin_year_name;
    }

    public void setVin_year_name(String vin_year_name) {
        this.vin_year_name = vin_year_name;
    }

    public Object getParam() {
        return param;
    }
}
