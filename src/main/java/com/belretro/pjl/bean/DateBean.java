package com.belretro.pjl.bean;

/**
 * One day of the month calendar with its income; day 0 is a blank cell.
 */
public class DateBean {
    private int year;
    private int month;
    private int day;
    private String money;

    public DateBean(int year, int month, int day, String money) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.money = money;
    }

    public int getDay() {
        return day;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
