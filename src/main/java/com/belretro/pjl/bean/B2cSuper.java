/*
 * Mutable record of string, int and Object fields plus a nested two-string SsuModelBean, and every
 * accessor stores or returns its field unchanged. Fields are declared in two places, the top block
 * and lower down beside their accessors, but all belong to the same instance and behave alike.
 */
package com.belretro.pjl.bean;

public class B2cSuper {

    private String shop_id;
    /**
     * Typed as Object, so the runtime type is whatever the filler supplies; nothing here ties it
     * to SsuModelBean, so a caller that wants that shape must check or convert the value itself.
     */
    private Object ssu_model;
    private String ssu_name;
    private String ssu_logo;
    private String ssu_info;
    private String ssu_initial;
    /**
     * A String here, while B2cSuperByAny keeps iscoll as an int, so copying between the two
     * classes needs a conversion.
     */
    private String iscoll;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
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

    public String getSsu_initial() {
        return ssu_initial;
    }

    public void setSsu_initial(String ssu_initial) {
        this.ssu_initial = ssu_initial;
    }


    public String getSsu_info() {
        return ssu_info;
    }

    public void setSsu_info(String ssu_info) {
        this.ssu_info = ssu_info;
    }

    private String usb_seq;

    public String getUsb_seq() {
        return usb_seq;
    }

    public void setUsb_seq(String usb_seq) {
        this.usb_seq = usb_seq;
    }

    public String getIscoll() {
        return iscoll;
    }

    public void setIscoll(String iscoll) {
        this.iscoll = iscoll;
    }

    public String getSsu_id() {
        return ssu_id;
    }

    public void setSsu_id(String ssu_id) {
        this.ssu_id = ssu_id;
    }


    private String ssu_id;
    /**
     * Primitive int, so an instance that was never set reads 0 rather than null.
     */
    private int ssu_fac_id;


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


    public static class SsuModelBean {

        private String L1;
        private String L2;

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
    }
}
