/*
 * Holds one car part entry for a multi-type list adapter: the part ids, name, parent id and path
 * as strings, plus a selection flag.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *@Deacription dialog车型部件
 */
public class DialogCarPart implements MultiItemEntity {
    private String part_id;
    private String part_name;
    private String pt_parent_part_id;
    private String pt_path;
    /**
     * selector is false by default and changes only through setSelector.
     */
    private boolean selector;

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getPt_parent_part_id() {
        return pt_parent_part_id;
    }

    public void setPt_parent_part_id(String pt_parent_part_id) {
        this.pt_parent_part_id = pt_parent_part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getPt_path() {
        return pt_path;
    }

    public void setPt_path(String pt_path) {
        this.pt_path = pt_path;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    /**
     * Always returns 1, so every instance shares one view type, and an adapter that mixes item
     * types must not reuse 1 for another layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
