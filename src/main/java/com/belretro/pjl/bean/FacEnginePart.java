/*
 * Two strings, an id ga_id and a description ga_des, each with a plain getter and setter and no
 * checks.
 */
package com.belretro.pjl.bean;

public class FacEnginePart {
    private String ga_id;
    private String ga_des;

    public String getGa_id() {
        return ga_id;
    }

    public void setGa_id(String ga_id) {
        this.ga_id = ga_id;
    }

    public String getGa_des() {
        return ga_des;
    }

    public void setGa_des(String ga_des) {
        this.ga_des = ga_des;
    }
}
