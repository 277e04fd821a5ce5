/*
 * Same field set as B2cSuper, except that iscoll is an int rather than a String, plus an extra int
 * ssu_res. Accessors pass values through unchanged. Its nested SsuModelBean is a separate class
 * from B2cSuper.SsuModelBean, even though both hold two strings.
 */
package com.belretro.pjl.bean;

public class B2cSuperByAny {

    private String shop_id;
    /**
     * Object-typed as in B2cSuper, and the nested SsuModelBean is not its declared type, so
     * callers test or convert the runtime value.
     */
    private Object ssu_model;
    private String ssu_name;
    private String ssu_logo;
    private String ssu_info;
    private String ssu_initial;
    /**
     * The primitive ints here (iscoll, ssu_fac_id, ssu_res) start at 0, so a stored 0 cannot be
     * told apart from a value that was never set.
     */
    private int iscoll;
    private String ssu_id;
    private int ssu_fac_id;
    private int ssu_res;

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

    public int getIscoll() {
        return iscoll;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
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

    public int getSsu_res() {
        return ssu_res;
    }

    public void setSsu_res(int ssu_res) {
        this.ssu_res = ssu_res;
    }


    /**
     * Has only L1 and L2 and no behaviour, so converting between this and B2cSuper.SsuModelBean
     * means copying both strings by hand.
     */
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
