/*
 * Holds a chat user's name, a style string, and two id and name pairs, one under shop_id and one
 * under shopr_id, all kept as separate read-only strings.
 */
package com.belretro.pjl.bean;

/**
 * Name, shop and repair shop of a chat user.
 */
public class UserBase {
    private String u_name;
    private String u_ustyle;
    private String shop_id;
    private String shop_name;
    private String shopr_id;
    private String shopr_name;

    public String getU_name() {
        return u_name;
    }

    public String getU_ustyle() {
        return u_ustyle;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShopr_id() {
        return shopr_id;
    }

    public String getShopr_name() {
        return shopr_name;
    }
}
