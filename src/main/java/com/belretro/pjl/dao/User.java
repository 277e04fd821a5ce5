/*
 * Plain persistent bean with a public id and five private strings; each string has a getter and
 * all but u_mobliechk have a setter, so nothing in this class writes that one.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;

/**
 * The signed-in user of the older screens; UserManager keeps it as a UserDaos.
 */
@Entity
public class User {
    /**
     * id has no accessors and is read or written directly.
     */
    public long id;
    private String u_id;
    private String u_name;
    private String u_mobliechk;
    private String token;
    private String login_token;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_mobliechk() {
        return u_mobliechk;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
