/*
 * Holds one month's entry of a year view. year and month are fixed at construction, while money
 * can be replaced later through setMoney.
 */
package com.belretro.pjl.bean;

/**
 * One month of the year calendar with its income.
 */
public class YearDateBean {
    /**
     * Stored by the constructor, but no getter here reads it.
     */
    private int year;
    private String month;
    private String money;

    public YearDateBean(int year, String month, String money) {
        this.year = year;
        this.month = month;
        this.money = money;
    }

    public String getMonth() {
        return month;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
