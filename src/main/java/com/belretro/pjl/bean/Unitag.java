package com.belretro.pjl.bean;

/**
 * A new token with its begin and end times.
 */
public class Unitag {
    private String token;
    private String btime;
    private String etime;
    private String uid;

    public String getToken() {
        return token;
    }

    public String getBtime() {
        return btime;
    }

    public String getEtime() {
        return etime;
    }

    public String getUid() {
        return uid;
    }
}
