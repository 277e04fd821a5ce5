package com.belretro.pjl.bean;

/**
 * Token for the message service.
 */
public class IMToken {
    private String token;

    public String getToken() {
        return token;
    }
}
