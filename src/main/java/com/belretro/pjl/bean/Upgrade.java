/*
 * Holds one version check answer as read-only data: a version string, info text, a download url
 * and a browser string, an int update flag, a load_web boolean, and one version string for each
 * named app market.
 */
package com.belretro.pjl.bean;

/**
 * The latest app version: where to get it, whether it must be installed, and the markets that have
 * it.
 */
public class Upgrade {
    private String version;
    private String info;
    private String url;
    private String browser;
    /**
     * An int rather than a boolean, so callers compare it with a specific value instead of testing
     * it as a flag.
     */
    private int update;
    private boolean load_web;
    private String ver_vivo;
    private String ver_huawei;
    private String ver_oppo;
    private String ver_xiaomi;
    private String ver_meizu;
    private String ver_360;
    private String ver_samsung;
    private String ver_lenovo;

    public String getVersion() {
        return version;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public String getBrowser() {
        return browser;
    }

    public int getUpdate() {
        return update;
    }

    public boolean isLoad_web() {
        return load_web;
    }

    public String getVer_vivo() {
        return ver_vivo;
    }

    public String getVer_huawei() {
        return ver_huawei;
    }

    public String getVer_oppo() {
        return ver_oppo;
    }

    public String getVer_xiaomi() {
        return ver_xiaomi;
    }

    public String getVer_meizu() {
        return ver_meizu;
    }

    public String getVer_360() {
        return ver_360;
    }

    public String getVer_samsung() {
        return ver_samsung;
    }

    public String getVer_lenovo() {
        return ver_lenovo;
    }
}
