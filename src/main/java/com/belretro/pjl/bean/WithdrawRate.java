/*
 * Holds six values as strings with plain accessors. Nothing here derives rateMoney or getMoney
 * from total and rate, so each reads back exactly as set, or null if never set.
 */
package com.belretro.pjl.bean;

public class WithdrawRate {
    private String total;
    private String rate;
    private String minrate;
    private String minTotal;
    private String rateMoney;
    /**
     * The accessor pair becomes getGetMoney and setGetMoney because the field itself is named
     * getMoney.
     */
    private String getMoney;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMinrate() {
        return minrate;
    }

    public void setMinrate(String minrate) {
        this.minrate = minrate;
    }

    public String getMinTotal() {
        return minTotal;
    }

    public void setMinTotal(String minTotal) {
        this.minTotal = minTotal;
    }

    public String getRateMoney() {
        return rateMoney;
    }

    public void setRateMoney(String rateMoney) {
        this.rateMoney = rateMoney;
    }

    public String getGetMoney() {
        return getMoney;
    }

    public void setGetMoney(String getMoney) {
        this.getMoney = getMoney;
    }
}
