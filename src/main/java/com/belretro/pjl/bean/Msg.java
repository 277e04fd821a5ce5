package com.belretro.pjl.bean;

/**
 * A message text to show.
 */
public class Msg {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
