/*
 * Wraps one page of shop results as a list, which is null until filled.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * A page of shops.
 */
public class ShopSearchListTotal {
    private List<ShopSearchList> data;

    public List<ShopSearchList> getData() {
        return data;
    }
}
