/*
 * A selectable part entry for a multi-type list, reporting item type 2, with the same part id,
 * parent id, name and path fields as CarClassify plus a selector flag.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarClassifyChildren  implements MultiItemEntity {

    private String part_id;
    private String pt_parent_part_id;
    private String part_name;
    private String pt_path;
    /**
     * Starts false and is changed only through setSelector; isSelector is its reader.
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

    @Override
    public int getItemType() {
        return 2;
    }




}
