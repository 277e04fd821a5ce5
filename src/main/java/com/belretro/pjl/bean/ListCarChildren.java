/*
 * Wraps a list of CarClassifyChildren as one multi-type row of item type 4, the type CarClassify
 * uses for its expandable sub-items.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ListCarChildren implements MultiItemEntity {
    private List<CarClassifyChildren> list;

    public List<CarClassifyChildren> getList() {
        return list;
    }

    public void setList(List<CarClassifyChildren> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
