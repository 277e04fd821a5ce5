package com.belretro.binding;

/**
 * App-wide settings: the ssu_style values that tell a brand station's kind (own platform shop,
 * factory channel site, H5 client site), and the state of the brand shop being shown.
 */
public class AppConfig {
    public static String platform = "shop";
    public static String channel = "tcd";
    public static String clientType = "h5";
    /** Set by SuperShopActivity: the shop's id, its colour, and whether it has an engine search. */
    public static String host = "";
    public static String themeColor = "";
    public static boolean debug = false;
}
