/*
 * Pairs one BandModel1.DataBean with an int view type for a MultiItemEntity list; getItemType
 * returns whatever the constructor got, which nothing checks against TEXT or TITLE, and only the
 * bean can be swapped afterwards.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BrandMultipleItem implements MultiItemEntity {
    public static final int TEXT = 1;
    public static final int TITLE = 2;
    private int itemType;

    private BandModel1.DataBean bean;

    public BrandMultipleItem(int itemType, BandModel1.DataBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public BandModel1.DataBean getBean() {
        return bean;
    }

    public void setBean(BandModel1.DataBean bean) {
        this.bean = bean;
    }

}
