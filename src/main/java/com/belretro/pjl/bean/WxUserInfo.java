/*
 * Holds a WeChat user's profile fields as read-only data. It is Serializable so the profile can
 * pass through Java serialization, which also needs every element of the privilege list to be
 * serializable, and Strings are.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A WeChat user.
 */
public class WxUserInfo implements Serializable {
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * sex is an int code, not text, and this class maps it to nothing.
     */
    private int sex;
    private String language;
    private String city;
    private String province;
    private String country;
    private String headimgurl;
    private List<String> privilege;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getLanguage() {
        return language;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public List<String> getPrivilege() {
        return privilege;
    }
}
