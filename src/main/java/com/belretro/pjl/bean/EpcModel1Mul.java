/*
 * Flat row object carrying make and mod1 fields plus a row type, for a list adapter from
 * com.chad.library that picks a row layout by the value getItemType returns.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EpcModel1Mul implements MultiItemEntity{

    /**
     * TEXT is 1 and TITLE is 2, while itemType starts at 0, so a row whose setItemType was never
     * called matches neither constant.
     */
    public static final int TEXT = 1;
    public static final int TITLE = 2;

    private String brand_id;
    private String mod1_id;
    private String mod1_name;
    private String make_id;
    private String make_name;
    private int itemType;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getMod1_id() {
        return mod1_id;
    }

    public void setMod1_id(String mod1_id) {
        this.mod1_id = mod1_id;
    }

    public String getMod1_name() {
        return mod1_name;
    }

    public void setMod1_name(String mod1_name) {
        this.mod1_name = mod1_name;
    }

    public String getMake_id() {
        return make_id;
    }

    public void setMake_id(String make_id) {
        this.make_id = make_id;
    }

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
