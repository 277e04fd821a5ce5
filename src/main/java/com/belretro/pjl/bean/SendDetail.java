/*
 * Models a shipment record: ext_ id, code, number and status strings, exp_name, and ext_track held
 * as a bare Object, plus a two-level timeline. timeDetailBeanList holds TimeDetailBean groups,
 * each with its own time string, first flag and list of TimeBean entries. Each TimeBean carries a
 * date, a time, a context and its own first flag. Nothing here builds the timeline from ext_track,
 * so callers fill the lists and set the first flags themselves.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class SendDetail {
    private String ext_id;
    private String ext_exp_code;
    private String ext_number;
    private String exp_name;
    private String ext_status;
    /**
     * Typed Object, so its runtime shape must be checked before any cast.
     */
    private Object  ext_track;

    /**
     * Null until setTimeDetailBeanList is called; the getter returns the stored list itself, not a
     * copy.
     */
    private List<TimeDetailBean>timeDetailBeanList;

    public String getExt_id() {
        return ext_id;
    }

    public void setExt_id(String ext_id) {
        this.ext_id = ext_id;
    }

    public String getExt_exp_code() {
        return ext_exp_code;
    }

    public void setExt_exp_code(String ext_exp_code) {
        this.ext_exp_code = ext_exp_code;
    }

    public String getExt_number() {
        return ext_number;
    }

    public void setExt_number(String ext_number) {
        this.ext_number = ext_number;
    }

    public String getExp_name() {
        return exp_name;
    }

    public void setExp_name(String exp_name) {
        this.exp_name = exp_name;
    }

    public String getExt_status() {
        return ext_status;
    }

    public void setExt_status(String ext_status) {
        this.ext_status = ext_status;
    }

    public Object getExt_track() {
        return ext_track;
    }

    public void setExt_track(Object ext_track) {
        this.ext_track = ext_track;
    }

    public List<TimeDetailBean> getTimeDetailBeanList() {
        return timeDetailBeanList;
    }

    public void setTimeDetailBeanList(List<TimeDetailBean> timeDetailBeanList) {
        this.timeDetailBeanList = timeDetailBeanList;
    }

    public static class TimeBean {
        private String date;
        private String time;
        private String context;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        /**
         * Defaults to false. It is independent of the first flag on a TimeDetailBean, so setting
         * one does not change the other.
         */
        private boolean first;
    }
    public static class TimeDetailBean {
        private String time;
        /**
         * Also false by default, and changed only through setFirst.
         */
        private boolean first;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<TimeBean> getTimeBeanList() {
            return timeBeanList;
        }

        public void setTimeBeanList(List<TimeBean> timeBeanList) {
            this.timeBeanList = timeBeanList;
        }

        /**
         * Declared after its accessors; it stays null until setTimeBeanList is called.
         */
        private List<TimeBean> timeBeanList;

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
