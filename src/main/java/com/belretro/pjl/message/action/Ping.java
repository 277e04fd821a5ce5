/*
 * Action of type "ping" that carries a token; the type is set once in the constructor.
 */
package com.belretro.pjl.message.action;

public class Ping extends AbsAction {
    private String token;
    public Ping(String token) {
        this.token = token;
        setType("ping");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
