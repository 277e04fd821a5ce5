/*
 * Holds a small set of user profile fields with plain getters and setters; nothing is converted or
 * checked.
 */
package com.belretro.pjl.bean;

public class PhoneMsg {

    private String u_name;
    private String u_nickname;
    /**
     * Object, unlike the string fields around it, so it accepts any parsed value, including null.
     * Check the runtime type before casting what getU_real_name returns.
     */
    private Object u_real_name;
    private String u_mobile;
    private String u_logo;
    private String u_mobile_check;

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public Object getU_real_name() {
        return u_real_name;
    }

    public void setU_real_name(Object u_real_name) {
        this.u_real_name = u_real_name;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getU_logo() {
        return u_logo;
    }

    public void setU_logo(String u_logo) {
        this.u_logo = u_logo;
    }

    public String getU_mobile_check() {
        return u_mobile_check;
    }

    public void setU_mobile_check(String u_mobile_check) {
        this.u_mobile_check = u_mobile_check;
    }


}
