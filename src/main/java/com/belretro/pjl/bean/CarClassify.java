/*
 * Models a top-level node of an expandable multi-type list. It holds a part's id, parent id, name
 * and path, two lists of CarClassifyChildren, and a display flag. As an AbstractExpandableItem,
 * its sub-items are ListCarChildren rows, and getItemType and getLevel tell the adapter which
 * layout and depth to use.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CarClassify extends AbstractExpandableItem<ListCarChildren> implements MultiItemEntity{

    private String part_id;
    private String pt_parent_part_id;
    private String part_name;
    private String pt_path;
    /**
     * Starts false and changes only through setShowExpend.
     */
    private boolean isShowExpend=false;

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

    public List<CarClassifyChildren> getChildren() {
        return children;
    }

    public void setChildren(List<CarClassifyChildren> children) {
        this.children = children;
    }

    public List<CarClassifyChildren> getTopList() {
        return topList;
    }

    public void setTopList(List<CarClassifyChildren> topList) {
        this.topList = topList;
    }


    /**
     * Separate from the ListCarChildren sub-items inherited from AbstractExpandableItem;
     * setChildren only replaces this reference and adds no expandable rows.
     */
    private List<CarClassifyChildren> children;
    private List<CarClassifyChildren> topList;

    /**
     * Type 3 differs from the 2, 4 and 1 returned by CarClassifyChildren, ListCarChildren and
     * ListDialogPart, so an adapter switching on type can tell these rows apart.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public boolean isShowExpend() {
        return isShowExpend;
    }

    public void setShowExpend(boolean showExpend) {
        isShowExpend = showExpend;
    }
}
