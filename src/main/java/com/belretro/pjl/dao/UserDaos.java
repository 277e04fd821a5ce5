/*
 * Holds six strings (text, u_id, u_name, u_mobliechk, token, login_token) under a long key as an
 * ObjectBox entity. The strings are private and are read and written only through the plain
 * getters and setters.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class UserDaos {
    /**
     * assignable = true lets callers put an object under their own non-zero id instead of having
     * the store assign one; with 0 the store still picks the key.
     */
    @Id(assignable = true)
    public long id;

    private String text;

    private String u_id;

    private String u_name;

    private String u_mobliechk;

    private String token;

    private String login_token;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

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

    public void setU_mobliechk(String u_mobliechk) {
        this.u_mobliechk = u_mobliechk;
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
