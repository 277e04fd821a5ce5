/*
 * Holds a set of VIP pricing, shop and code fields as plain strings with getters and setters, and
 * no other logic. Money amounts, times and ids are all kept as text exactly as set, so any
 * arithmetic, comparison or date handling needs parsing by the caller. Every field is null until
 * its setter is called.
 */
package com.belretro.pjl.bean;

public class VipStylePrice {
    private String shop_name;
    private String style;
    private String vip_id;
    private String vip_name;
    /**
     * org_money, paymoney and free_money are independent strings. This class never computes one
     * from the others, so they agree only if whoever fills them makes them agree.
     */
    private String org_money;
    private String paymoney;
    private String free_money;
    /**
     * btime and etime have no fixed format here. Comparing them as text orders correctly only when
     * both use the same zero-padded layout; for example, "9" sorts after "10" as a string.
     */
    private String btime;
    private String etime;
    private String dco_id;
    private String comany;
    private String sales;

    private String pct_pid;
    private String pct_cid;
    private String invcode;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getVip_id() {
        return vip_id;
    }

    public void setVip_id(String vip_id) {
        this.vip_id = vip_id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getOrg_money() {
        return org_money;
    }

    public void setOrg_money(String org_money) {
        this.org_money = org_money;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public String getFree_money() {
        return free_money;
    }

    public void setFree_money(String free_money) {
        this.free_money = free_money;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getDco_id() {
        return dco_id;
    }

    public void setDco_id(String dco_id) {
        this.dco_id = dco_id;
    }

    public String getComany() {
        return comany;
    }

    public void setComany(String comany) {
        this.comany = comany;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getPct_pid() {
        return pct_pid;
    }

    public void setPct_pid(String pct_pid) {
        this.pct_pid = pct_pid;
    }

    public String getPct_cid() {
        return pct_cid;
    }

    public void setPct_cid(String pct_cid) {
        this.pct_cid = pct_cid;
    }

    public String getInvcode() {
        return invcode;
    }

    public void setInvcode(String invcode) {
        this.invcode = invcode;
    }
}
