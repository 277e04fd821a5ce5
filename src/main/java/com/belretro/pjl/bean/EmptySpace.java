/*
 * Blank placeholder list item whose view type is always the constant declared below.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *@Deacription adapter中的空白占位条目
 */
public class EmptySpace implements MultiItemEntity {
    @Override
    public int getItemType() {
        return EMPTY_SPACE_EMPTY;
    }
    /**
     * Differs from the 1 that DialogCarPart returns, so the two item types stay apart.
     */
    public static final int EMPTY_SPACE_EMPTY = 222;
}
