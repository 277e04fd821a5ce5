/*
 * Stores four moc_ fields and two pu_ fields, all strings, with getters, setters and no logic.
 */
package com.belretro.pjl.bean;

public class CheckChongZhi {
    private String moc_id;
    private String moc_por_id;
    /**
     * moc_paymoney and pu_money are both text, so comparing them means parsing both first.
     */
    private String moc_paymoney;
    private String moc_status;

    public String getPu_uid() {
        return pu_uid;
    }

    public void setPu_uid(String pu_uid) {
        this.pu_uid = pu_uid;
    }

    public String getPu_money() {
        return pu_money;
    }

    public void setPu_money(String pu_money) {
        this.pu_money = pu_money;
    }

    /**
     * These fields are declared below the accessors that use them. Java allows this because a
     * field's scope is the whole class body.
     */
    private String pu_uid;
    private String pu_money;

    public String getMoc_id() {
        return moc_id;
    }

    public void setMoc_id(String moc_id) {
        this.moc_id = moc_id;
    }

    public String getMoc_status() {
        return moc_status;
    }

    public void setMoc_status(String moc_status) {
        this.moc_status = moc_status;
    }

    public String getMoc_paymoney() {
        return moc_paymoney;
    }

    public void setMoc_paymoney(String moc_paymoney) {
        this.moc_paymoney = moc_paymoney;
    }

    public String getMoc_por_id() {
        return moc_por_id;
    }

    public void setMoc_por_id(String moc_por_id) {
        this.moc_por_id = moc_por_id;
    }
}
