/*
 * Holds income statistics: a total, a time series of amounts and the top projects by money. Each
 * time entry has both a day and a month field, so one type serves both daily and monthly series,
 * and either field may be null.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * Income statistics: total, income per day or month, and the top projects.
 */
public class Statistics {
    private String totalIncome;
    private List<TimeArrBean> timeArr;
    private List<TopXiangmuBean> topXiangmu;

    public String getTotalIncome() {
        return totalIncome;
    }

    public List<TimeArrBean> getTimeArr() {
        return timeArr;
    }

    public List<TopXiangmuBean> getTopXiangmu() {
        return topXiangmu;
    }

    public static class TimeArrBean {
        private String day;
        private String month;
        private String money;

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * Each top project pairs a name with its total money, both as strings.
     */
    public static class TopXiangmuBean {
        private String xm_name;
        private String total_money;

        public String getXm_name() {
            return xm_name;
        }

        public String getTotal_money() {
            return total_money;
        }
    }
}
