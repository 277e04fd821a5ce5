package com.belretro.pjl.adapter;

import com.belretro.pjl.bean.BrandList;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Expandable brand row (item type 1): the first brands, shown on the row, and one BrandItem
 * (item type 2) with the rest, shown while the row is expanded.
 */
public class BrandGroup extends AbstractExpandableItem<BrandGroup.BrandItem> implements MultiItemEntity {
    private List<BrandList> bands;

    public List<BrandList> getBands() {
        return bands;
    }

    public void setBands(List<BrandList> bands) {
        this.bands = bands;
    }

    public List<BrandList> getList() {
        return bands;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static class BrandItem implements MultiItemEntity {
        private List<BrandList> bands;

        public List<BrandList> getBands() {
            return bands;
        }

        public void setBands(List<BrandList> bands) {
            this.bands = bands;
        }

        public List<BrandList> getList() {
            return bands;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
