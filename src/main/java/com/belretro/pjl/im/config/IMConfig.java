package com.belretro.pjl.im.config;

/**
 * The IM admin account that group management requests run as, and its signature, refreshed from
 * the "im_sign" preference.
 */
public class IMConfig {
    public static String adminIdentifier = "admin";
    public static String userSig = "";
}
