/*
 * Plain holder of five string fields with getters, setters and no checks. mobile and u_mobile are
 * separate fields, as are count, countpw and countppw, and nothing here keeps any of them in step.
 */
package com.belretro.pjl.bean;

public class ChangePwd {

    private String mobile;
    private String countpw;
    private String count;
    private String u_mobile;
    private String countppw;
    public String getCountpw() {
        return countpw;
    }

    public void setCountpw(String countpw) {
        this.countpw = countpw;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountppw() {
        return countppw;
    }

    public void setCountppw(String countppw) {
        this.countppw = countppw;
    }
}
