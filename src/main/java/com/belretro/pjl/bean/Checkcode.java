/*
 * Wraps one code string in a package-private field with a getter and setter.
 */
package com.belretro.pjl.bean;

/**
 * 验证码
 */
public class Checkcode {

    String checkcode;

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }
}
