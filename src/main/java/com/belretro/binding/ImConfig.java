package com.belretro.binding;

/**
 * IM settings: the preference key of the time the message list was last looked at.
 */
public class ImConfig {
    public static String timeKey = "im_time_key";
}
