package com.belretro.pjl.bean;

/**
 * How many shops serve the model.
 */
public class CheckShopService {
    private int count;

    public int getCount() {
        return count;
    }
}
