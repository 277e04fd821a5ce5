package com.belretro.pjl.bean;

/**
 * Income of today and of the current month.
 */
public class CurrentIncome {
    private String today;
    private String currentMonth;

    public String getToday() {
        return today;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }
}
