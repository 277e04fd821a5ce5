/*
 * Reports list item type 0 for every instance, as MultiItemEntity requires.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopNews implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
