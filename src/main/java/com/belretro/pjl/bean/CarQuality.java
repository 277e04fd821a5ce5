/*
 * Pairs a puq_id with a puq_name as two Strings with plain getters and setters; both are null
 * until set and nothing checks them.
 */
package com.belretro.pjl.bean;

public class CarQuality {

    private String puq_id;

    private String puq_name;

    public String getPuq_id() {
        return puq_id;
    }

    public void setPuq_id(String puq_id) {
        this.puq_id = puq_id;
    }

    public String getPuq_name() {
        return puq_name;
    }

    public void setPuq_name(String puq_name) {
        this.puq_name = puq_name;
    }
}
