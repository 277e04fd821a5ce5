/*
 * Wraps one CarTechNext.ChildBean as a row for the adapter library's multi-type lists, pairing it
 * with a row type and a span size that the caller chooses.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarTechMultipleItem implements MultiItemEntity {
    public  static final int TEXT = 1;
    public  static final int TITLE = 2;
    private int itemType;
    private int spanSize;

    private CarTechNext.ChildBean bean;

    /**
     * The constructor does not check itemType against TEXT or TITLE, and itemType has no setter,
     * so a row's type is fixed once it is built.
     */
    public CarTechMultipleItem(int itemType,int spanSize,CarTechNext.ChildBean bean){
        this.itemType = itemType;
        this.bean = bean;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public CarTechNext.ChildBean getBean() {
        return bean;
    }

    public void setBean(CarTechNext.ChildBean bean) {
        this.bean = bean;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
