/*
 * Holds one collected-entry record: sequence and reference ids, a name, logo, info and initial, a
 * shop id, a numeric id and a model value of open type. Each field has a plain getter and setter
 * with no checks, and a static nested class carries two further text values.
 */
package com.belretro.pjl.bean;

public class MyCollB2cSuper {

    /**
     * usb_seq :
     * usb_ssu_id :
     * ssu_name :
     * ssu_logo :
     * ssu_info :
     * ssu_initial :
     */

    private String usb_seq;
    /**
     * usb_ssu_id and ssu_id are independent fields, so setting one never fills in the other.
     */
    private String usb_ssu_id;
    private String ssu_name;
    private String ssu_logo;
    private String ssu_info;
    private String ssu_initial;
    private String ssu_id;
    /**
     * An int, so an unset value reads as 0 rather than null.
     */
    private int ssu_fac_id;
    /**
     * Declared as Object, so whatever is assigned comes back unchanged and needs a type check
     * before casting.
     */
    private Object ssu_model;
    private String shop_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUsb_seq() {
        return usb_seq;
    }

    public void setUsb_seq(String usb_seq) {
        this.usb_seq = usb_seq;
    }

    public String getSsu_name() {
        return ssu_name;
    }

    public void setSsu_name(String ssu_name) {
        this.ssu_name = ssu_name;
    }

    public String getSsu_logo() {
        return ssu_logo;
    }

    public void setSsu_logo(String ssu_logo) {
        this.ssu_logo = ssu_logo;
    }

    public String getSsu_info() {
        return ssu_info;
    }

    public void setSsu_info(String ssu_info) {
        this.ssu_info = ssu_info;
    }

    public String getSsu_initial() {
        return ssu_initial;
    }

    public void setSsu_initial(String ssu_initial) {
        this.ssu_initial = ssu_initial;
    }

    public String getUsb_ssu_id() {
        return usb_ssu_id;
    }

    public void setUsb_ssu_id(String usb_ssu_id) {
        this.usb_ssu_id = usb_ssu_id;
    }

    public String getSsu_id() {
        return ssu_id;
    }

    public void setSsu_id(String ssu_id) {
        this.ssu_id = ssu_id;
    }

    public int getSsu_fac_id() {
        return ssu_fac_id;
    }

    public void setSsu_fac_id(int ssu_fac_id) {
        this.ssu_fac_id = ssu_fac_id;
    }

    public Object getSsu_model() {
        return ssu_model;
    }

    public void setSsu_model(Object ssu_model) {
        this.ssu_model = ssu_model;
    }

    /**
     * Static, so it can be created without an enclosing MyCollB2cSuper. Its field L2 is declared
     * after the accessors that use it, which Java allows.
     */
    public static class SsuModelBean {
        private String L1;

        public String getL1() {
            return L1;
        }

        public void setL1(String L1) {
            this.L1 = L1;
        }

        public String getL2() {
            return L2;
        }

        public void setL2(String L2) {
            this.L2 = L2;
        }

        private String L2;
    }
}
