/*
 * Holds three money amounts as strings, each with a direct getter and setter. The class does no
 * arithmetic between them, so no relation among money, money_av and money_unav is enforced here.
 */
package com.belretro.pjl.bean;

public class UserMoney {
    private String money_unav;
    private String money_av;
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_unav() {
        return money_unav;
    }

    public void setMoney_unav(String money_unav) {
        this.money_unav = money_unav;
    }

    public String getMoney_av() {
        return money_av;
    }

    public void setMoney_av(String money_av) {
        this.money_av = money_av;
    }
}
