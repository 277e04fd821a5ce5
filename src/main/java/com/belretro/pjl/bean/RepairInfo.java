/*
 * Carries the detail of one shop record: identity and contact strings, two int counts, enter_year,
 * several string lists, and shopr_worktime held as a bare Object. Each field has a plain getter
 * and setter with no checks, so strings and lists are null and ints are 0 until set. The nested
 * ShoprWorktimeBean holds a begin and end pair of week and time strings. Nothing in this class
 * converts shopr_worktime into that bean, so callers must inspect the Object's actual type before
 * they use it.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class RepairInfo {

    private String shopr_id;
    private String shopr_name;
    private String shopr_logo;
    private String pu_uid;
    private String shopr_addr;
    private String shopr_tel;
    /**
     * Primitive int, so an absent value reads as 0 rather than null and cannot be told apart from
     * a real 0. The same holds for shopr_worker.
     */
    private int shopr_gongwei;
    private int shopr_worker;
    private String shopr_youhui;
    /**
     * Typed Object, so any shape may be stored here; read it with an instanceof check before
     * casting.
     */
    private Object shopr_worktime;
    /**
     * Also a primitive, so it reads 0 when it was never set.
     */
    private int enter_year;
    private List<String> shopr_pct_ids;
    private List<String> serves;
    private List<String> shopr_pct;

    public String getShopr_id() {
        return shopr_id;
    }

    public void setShopr_id(String shopr_id) {
        this.shopr_id = shopr_id;
    }

    public String getShopr_name() {
        return shopr_name;
    }

    public void setShopr_name(String shopr_name) {
        this.shopr_name = shopr_name;
    }

    public String getShopr_logo() {
        return shopr_logo;
    }

    public void setShopr_logo(String shopr_logo) {
        this.shopr_logo = shopr_logo;
    }

    public String getPu_uid() {
        return pu_uid;
    }

    public void setPu_uid(String pu_uid) {
        this.pu_uid = pu_uid;
    }

    public String getShopr_addr() {
        return shopr_addr;
    }

    public void setShopr_addr(String shopr_addr) {
        this.shopr_addr = shopr_addr;
    }

    public String getShopr_tel() {
        return shopr_tel;
    }

    public void setShopr_tel(String shopr_tel) {
        this.shopr_tel = shopr_tel;
    }

    public int getShopr_gongwei() {
        return shopr_gongwei;
    }

    public void setShopr_gongwei(int shopr_gongwei) {
        this.shopr_gongwei = shopr_gongwei;
    }

    public int getShopr_worker() {
        return shopr_worker;
    }

    public void setShopr_worker(int shopr_worker) {
        this.shopr_worker = shopr_worker;
    }

    public String getShopr_youhui() {
        return shopr_youhui;
    }

    public void setShopr_youhui(String shopr_youhui) {
        this.shopr_youhui = shopr_youhui;
    }

    public Object getShopr_worktime() {
        return shopr_worktime;
    }

    public void setShopr_worktime(Object shopr_worktime) {
        this.shopr_worktime = shopr_worktime;
    }

    public int getEnter_year() {
        return enter_year;
    }

    public void setEnter_year(int enter_year) {
        this.enter_year = enter_year;
    }

    public List<String> getShopr_pct_ids() {
        return shopr_pct_ids;
    }

    public void setShopr_pct_ids(List<String> shopr_pct_ids) {
        this.shopr_pct_ids = shopr_pct_ids;
    }

    /**
     * Returns the shopr_img field declared further down; where the field sits in the class does
     * not affect these accessors.
     */
    public List<String> getShopr_img() {
        return shopr_img;
    }

    public void setShopr_img(List<String> shopr_img) {
        this.shopr_img = shopr_img;
    }

    public List<String> getServes() {
        return serves;
    }

    public void setServes(List<String> serves) {
        this.serves = serves;
    }

    public List<String> getShopr_pct() {
        return shopr_pct;
    }

    public void setShopr_pct(List<String> shopr_pct) {
        this.shopr_pct = shopr_pct;
    }

    /**
     * Declared after the accessors that use it. Java resolves fields by name across the whole
     * class body, so this order has no effect.
     */
    private List<String> shopr_img;

    public static class ShoprWorktimeBean {

        /**
         * Week and time bounds are kept as raw strings. Nothing here parses them or checks that
         * the begin comes before the end.
         */
        private String btime;
        private String bweek;
        private String etime;
        private String eweek;


        public String getBweek() {
            return bweek;
        }

        public void setBweek(String bweek) {
            this.bweek = bweek;
        }

        public String getEweek() {
            return eweek;
        }

        public void setEweek(String eweek) {
            this.eweek = eweek;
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
    }

}
