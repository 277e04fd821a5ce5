/*
 * Wraps a list of DialogCarPart as one multi-type row reporting item type 1; the list stays null
 * until setList is called.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ListDialogPart implements MultiItemEntity {

    private List<DialogCarPart> list;

    public List<DialogCarPart > getList() {
        return list;
    }

    public void setList(List<DialogCarPart> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
