/*
 * Serves as a list item for the BaseRecyclerViewAdapterHelper multi-type adapter. getItemType
 * returns a stored type code that the adapter uses to choose a layout. The item also carries an
 * id, a name, a code and a click flag, and is Serializable so it can be passed as one object.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MainPart implements MultiItemEntity, Serializable {
    /**
     * These four type codes, 1 to 4, are the values intended for itemType. Nothing here forces
     * itemType to be one of them.
     */
    public static final int MAIN_SHOP_PART = 1;
    public static final int FIND_SHOP_PART = 2;
    public static final int OE_SEARCH_SHOP_PART = 3;
    public static final int DETAIL_SHOP_PART = 4;

    private int map_id;
    private String map_name;
    private String map_code;
    /**
     * The flag is read with isClick and written with setClick. It is a plain mutable field, so
     * callers that show a selected state must reset other items themselves.
     */
    private boolean isClick;

    /**
     * itemType is an int, so it reads 0 until setItemType runs. 0 matches none of the four
     * constants, so set it before giving the item to the adapter.
     */
    private int itemType;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getMap_id() {
        return map_id;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }

    public String getMap_name() {
        return map_name;
    }

    public void setMap_name(String map_name) {
        this.map_name = map_name;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMap_code() {
        return map_code;
    }

    public void setMap_code(String map_code) {
        this.map_code = map_code;
    }
}
