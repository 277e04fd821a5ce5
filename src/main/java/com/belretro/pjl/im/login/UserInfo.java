/*
 * Keeps one user profile in memory and mirrors it as JSON in private shared preferences under a
 * single key. getInstance loads it lazily on first call, and save, setPhone, setLoggedIn and clear
 * write the whole object back with a synchronous commit, so each change is stored as soon as it is
 * made.
 */
package com.belretro.pjl.im.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.belretro.binding.App;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private static UserInfo instance;
    private boolean loggedIn;
    private String nickname;
    private String avatar;
    private String phone;
    private String email;
    private String address;
    private String city;

    /**
     * Synchronized so concurrent first calls build only one instance; Gson yields null for the
     * empty default string, so a blank profile is created when nothing has been stored yet.
     */
    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            SharedPreferences sp = App.getAppContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            String json = sp.getString("per_user_model", "");
            Gson jsonConverter = new Gson();
            instance = jsonConverter.fromJson(json, UserInfo.class);
            if (instance == null) {
                instance = new UserInfo();
            }
        }
        return instance;
    }

    private UserInfo() {
    }

    public void save(UserInfo userInfo) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson jsonConverter = new Gson();
        String user = jsonConverter.toJson(userInfo);
        editor.putString("per_user_model", user);
        editor.commit();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        save(this);
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }

    /**
     * Resets text fields to empty strings rather than null, so readers after a logout get ""
     * instead of null.
     */
    public void clear(){
        nickname = "";
        avatar = "";
        phone="";
        email = "";
        address = "";
        city = "";
        loggedIn = false;
        save(this);
    }
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        save(this);
    }
}
