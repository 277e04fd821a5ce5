/*
 * A plain holder of an engine id and name, a make name, and cylinder, kW, hp and cc values. All
 * numbers are kept as strings, so arithmetic or sorting by power needs parsing, and callers must
 * handle null or empty values.
 */
package com.belretro.pjl.bean;

public class FacEngine {

    private String eng_id;
    private String eng_name;
    /**
     * make_name is a copied string with no link to any other object; it holds only what was set.
     */
    private String make_name;
    private String eng_cylinders;
    private String eng_kw;
    private String eng_hp;
    private String eng_cc;

    public String getEng_id() {
        return eng_id;
    }

    public void setEng_id(String eng_id) {
        this.eng_id = eng_id;
    }

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
    }

    public String getEng_name() {
        return eng_name;
    }

    public void setEng_name(String eng_name) {
        this.eng_name = eng_name;
    }

    public String getEng_cylinders() {
        return eng_cylinders;
    }

    public void setEng_cylinders(String eng_cylinders) {
        this.eng_cylinders = eng_cylinders;
    }

    public String getEng_kw() {
        return eng_kw;
    }

    public void setEng_kw(String eng_kw) {
        this.eng_kw = eng_kw;
    }

    public String getEng_hp() {
        return eng_hp;
    }

    public void setEng_hp(String eng_hp) {
        this.eng_hp = eng_hp;
    }

    public String getEng_cc() {
        return eng_cc;
    }

    public void setEng_cc(String eng_cc) {
        this.eng_cc = eng_cc;
    }
}
