/*
 * Leaf row below CarType that stores an id and a name as strings and reports item type 4. It has
 * no children, since it implements only MultiItemEntity.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarYear implements MultiItemEntity {

    private String mod3_id;
    private String mod3_name;

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    public String getMod3_name() {
        return mod3_name;
    }

    public void setMod3_name(String mod3_name) {
        this.mod3_name = mod3_name;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
