/*
 * Flat record of seven string fields, including an id, a phone number and several money amounts.
 * Each is set and returned verbatim with no parsing or checks.
 */
package com.belretro.pjl.bean;

public class PurchaseCall {

    private String pur_id;
    private String paid;
    private String telephone;
    /**
     * This amount and call_money stay strings. Summing or comparing them means parsing at the call
     * site, where null or malformed text must be handled.
     */
    private String pu_money;
    private String pu_pur_call;
    private String call_money;
    private String txt;

    public String getPur_id() {
        return pur_id;
    }

    public void setPur_id(String pur_id) {
        this.pur_id = pur_id;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPu_money() {
        return pu_money;
    }

    public void setPu_money(String pu_money) {
        this.pu_money = pu_money;
    }

    public String getPu_pur_call() {
        return pu_pur_call;
    }

    public void setPu_pur_call(String pu_pur_call) {
        this.pu_pur_call = pu_pur_call;
    }

    public String getCall_money() {
        return call_money;
    }

    public void setCall_money(String call_money) {
        this.call_money = call_money;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
