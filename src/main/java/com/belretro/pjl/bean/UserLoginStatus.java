/*
 * Holds one login status record with direct getters and setters. Names that start with an
 * underscore keep that underscore in their accessors, for example get_userid and set_shopid.
 */
package com.belretro.pjl.bean;

public class UserLoginStatus {
    private String _userid;
    private String _username;
    /**
     * _shopid and vinMax are int, so they read 0 until set, while the string fields read null.
     */
    private int _shopid;
    private String _apiType;
    private String ip;
    private int vinMax;

    public String get_userid() {
        return _userid;
    }

    public void set_userid(String _userid) {
        this._userid = _userid;
    }

    public String get_username() {
        return _username;
    }

    public void set_username(String _username) {
        this._username = _username;
    }

    public int get_shopid() {
        return _shopid;
    }

    public void set_shopid(int _shopid) {
        this._shopid = _shopid;
    }

    public String get_apiType() {
        return _apiType;
    }

    public void set_apiType(String _apiType) {
        this._apiType = _apiType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getVinMax() {
        return vinMax;
    }

    public void setVinMax(int vinMax) {
        this.vinMax = vinMax;
    }
}
