package com.belretro.pjl.adapter;

import com.belretro.pjl.bean.Band;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Expandable brand row (item type 1): the brands shown on the row, and one BandItem (item type 2)
 * with the rest, shown while the row is expanded.
 */
public class BandGroup extends AbstractExpandableItem<BandGroup.BandItem> implements MultiItemEntity {
    private List<Band> bands;

    public List<Band> getBands() {
        return bands;
    }

    public void setBands(List<Band> bands) {
        this.bands = bands;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static class BandItem implements MultiItemEntity {
        private List<Band> bands;

        public List<Band> getBands() {
            return bands;
        }

        public void setBands(List<Band> bands) {
            this.bands = bands;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
