/*
 * Plain data holder for one priced entry: an integer id alongside string quality, price, name and
 * two reference ids. Each field has a getter and setter with no validation.
 */
package com.belretro.pjl.bean;

public class PriceArrBean {

    /**
     * This is a primitive int, so an unset id reads as 0 rather than null. Callers cannot tell a
     * missing id from a real 0.
     */
    private int puq_id;
    private String quality;
    private String price;
    private String pup_name;
    private String po_id;
    private String pop_id;

    public int getPuq_id() {
        return puq_id;
    }

    public void setPuq_id(int puq_id) {
        this.puq_id = puq_id;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPup_name() {
        return pup_name;
    }

    public void setPup_name(String pup_name) {
        this.pup_name = pup_name;
    }

    public String getPo_id() {
        return po_id;
    }

    public void setPo_id(String po_id) {
        this.po_id = po_id;
    }

    public String getPop_id() {
        return pop_id;
    }

    public void setPop_id(String pop_id) {
        this.pop_id = pop_id;
    }
}
