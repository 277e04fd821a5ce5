package com.belretro.pjl.bean;

import java.util.List;

/**
 * A page of shop products.
 */
public class ShopProTotal {
    private List<ShopPro> data;

    public List<ShopPro> getData() {
        return data;
    }
}
