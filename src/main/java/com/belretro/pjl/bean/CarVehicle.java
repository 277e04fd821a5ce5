/*
 * Second-level node of the expandable list. It extends AbstractExpandableItem with CarType
 * children and reports item type 2 and level 2, one step above CarType. Its other members only
 * store strings.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarVehicle extends AbstractExpandableItem<CarType> implements MultiItemEntity {

    /**
     * brand_id, make_id and the mod1 fields sit alongside the mod2 fields; none of them is checked
     * against or derived from another here.
     */
    private String brand_id;
    private String make_id;
    private String mod1_id;
    private String mod1_name;

    private String mod2_id;
    private String mod2_name;
    /**
     * The years are strings, as in CarType, so comparing them with a CarType's years needs parsing
     * on both sides.
     */
    private String mod2_start_year;
    private String mod2_end_year;

    public String getMod2_id() {
        return mod2_id;
    }

    public void setMod2_id(String mod2_id) {
        this.mod2_id = mod2_id;
    }

    public String getMod2_name() {
        return mod2_name;
    }

    public void setMod2_name(String mod2_name) {
        this.mod2_name = mod2_name;
    }

    public String getMod2_start_year() {
        return mod2_start_year;
    }

    public void setMod2_start_year(String mod2_start_year) {
        this.mod2_start_year = mod2_start_year;
    }

    public String getMod2_end_year() {
        return mod2_end_year;
    }

    public void setMod2_end_year(String mod2_end_year) {
        this.mod2_end_year = mod2_end_year;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getMake_id() {
        return make_id;
    }

    public void setMake_id(String make_id) {
        this.make_id = make_id;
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

    /**
     * View type 2 is distinct from CarType's 3 and CarYear's 4, so the adapter can give this row
     * its own layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 2;
    }
}
