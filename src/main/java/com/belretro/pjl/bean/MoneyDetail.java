/*
 * Holds one money record as text with plain accessors: an id, a type, an amount, a description, a
 * time, and the balance before and after.
 */
package com.belretro.pjl.bean;

public class MoneyDetail {

    /**
     * mon_id :
     * mon_atime :
     * mon_money :
     * mon_money_old :
     * mon_money_new :
     * mon_tyle :
     * mon_des :
     */

    private String mon_id;
    private String mon_tyle;
    /**
     * The amount and the two balances are Strings and the class does no arithmetic on them. A
     * caller that needs numbers must parse them, and parsing fails on empty or non-numeric text.
     * Nothing here checks that the old balance plus the amount equals the new one.
     */
    private String mon_money;
    private String mon_des;
    private String mon_atime;
    private String mon_money_old;
    private String mon_money_new;

    public String getMon_id() {
        return mon_id;
    }

    public void setMon_id(String mon_id) {
        this.mon_id = mon_id;
    }

    public String getMon_tyle() {
        return mon_tyle;
    }

    public void setMon_tyle(String mon_tyle) {
        this.mon_tyle = mon_tyle;
    }

    public String getMon_money() {
        return mon_money;
    }

    public void setMon_money(String mon_money) {
        this.mon_money = mon_money;
    }

    public String getMon_des() {
        return mon_des;
    }

    public void setMon_des(String mon_des) {
        this.mon_des = mon_des;
    }

    public String getMon_atime() {
        return mon_atime;
    }

    public void setMon_atime(String mon_atime) {
        this.mon_atime = mon_atime;
    }

    public String getMon_money_old() {
        return mon_money_old;
    }

    public void setMon_money_old(String mon_money_old) {
        this.mon_money_old = mon_money_old;
    }

    public String getMon_money_new() {
        return mon_money_new;
    }

    public void setMon_money_new(String mon_money_new) {
        this.mon_money_new = mon_money_new;
    }
}
