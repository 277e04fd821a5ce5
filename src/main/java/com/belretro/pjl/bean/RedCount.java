/*
 * Holds a count as a String, read and written through getCount and setCount.
 */
package com.belretro.pjl.bean;

public class RedCount {
    private String count;
    private Object object;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
