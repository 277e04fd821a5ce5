/*
 * Carries three int values, byj, b2c and cyj, plus the String etk_id, through plain getters and
 * setters; the ints read 0 and etk_id reads null until their setters are called.
 */
package com.belretro.pjl.bean;

public class EpcBottomMenu {


    private int byj;
    private String etk_id;
    private int b2c;
    private int cyj;

    public int getByj() {
        return byj;
    }

    public void setByj(int byj) {
        this.byj = byj;
    }

    public String getEtk_id() {
        return etk_id;
    }

    public void setEtk_id(String etk_id) {
        this.etk_id = etk_id;
    }

    public int getB2c() {
        return b2c;
    }

    public void setB2c(int b2c) {
        this.b2c = b2c;
    }

    public int getCyj() {
        return cyj;
    }

    public void setCyj(int cyj) {
        this.cyj = cyj;
    }
}
