/*
 * Holds the user's chat profile as ten read-only string fields, from nickname and contact details
 * to personal texts. Even the birthday is kept as a plain string, so any date format or parsing is
 * left to the code that reads it. Unset fields return null.
 */
package com.belretro.pjl.bean;

/**
 * The chat profile of the user.
 */
public class ImInfo {
    private String nick;
    private String sex;
    private String birthday;
    private String company;
    private String email;
    private String post;
    private String mobile;
    private String address;
    private String sign;
    private String statement;

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getPost() {
        return post;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getSign() {
        return sign;
    }

    public String getStatement() {
        return statement;
    }
}
