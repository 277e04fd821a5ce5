package com.belretro.pjl.bean;

/**
 * The WeChat app id.
 */
public class WxID {
    private String appid;

    public String getAppid() {
        return appid;
    }
}
