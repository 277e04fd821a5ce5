/*
 * Brand row of an expandable multi-type list: the adapter picks the row's view by getItemType and
 * its depth by getLevel, both fixed, while AbstractExpandableItem holds the CarVehicle children
 * and whether the row is expanded.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top level of the model tree; it expands into CarVehicle children. Item type and level are 1.
 */
public class CarBrand extends AbstractExpandableItem<CarVehicle> implements MultiItemEntity {
    private String brand_id;
    private String brand_name;
    private String make_id;
    private String make_name;
    /**
     * An int flag, kept as the server sends it.
     */
    private int make_show_brand;

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getMake_id() {
        return make_id;
    }

    public String getMake_name() {
        return make_name;
    }

    public int getMake_show_brand() {
        return make_show_brand;
    }
}
