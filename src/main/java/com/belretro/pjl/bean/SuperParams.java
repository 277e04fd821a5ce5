/*
 * Models a shop's filter lists both as data and as rows of an expandable list from the
 * BaseRecyclerViewAdapterHelper library. Each PartBean is a level-0 group row of item type 1, and
 * its SubPartItem children, of item type 2, hold SonsBean lists. SonsBean has a mutable check
 * flag, and PartBean has a mutable titleSons list and showAll flag, so selection and expansion
 * state lives on these objects and is shared by every holder of the same instance.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Filters of a super shop: brands and part groups.
 */
public class SuperParams {
    private List<Band> brand;
    private List<PartBean> part;

    public List<Band> getBrand() {
        return brand;
    }

    public List<PartBean> getPart() {
        return part;
    }

    /**
     * An expandable group whose child rows are SubPartItem objects managed by
     * AbstractExpandableItem; those children are kept apart from the sons field read through
     * getSons.
     */
    public static class PartBean extends AbstractExpandableItem<PartBean.SubPartItem> implements MultiItemEntity {
        private String part_name;
        private List<SonsBean> sons;
        private List<SonsBean> titleSons;
        private boolean showAll;

        @Override
        public int getItemType() {
            // Type 1 marks a group row and SubPartItem returns 2, so an adapter can tell the two
            // row kinds apart.
            return 1;
        }

        @Override
        public int getLevel() {
            // Always level 0, so every group sits at the top of the expandable list.
            return 0;
        }

        public String getPart_name() {
            return part_name;
        }

        public List<SonsBean> getSons() {
            return sons;
        }

        public List<SonsBean> getTitleSons() {
            return titleSons;
        }

        public void setTitleSons(List<SonsBean> titleSons) {
            this.titleSons = titleSons;
        }

        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        /**
         * Serializable, so a selected part can pass through Java serialization; part_id has a
         * setter, so a row built from only a name can get its id later.
         */
        public static class SonsBean implements Serializable {
            private String part_id;
            private String part_name;
            private boolean check;

            public SonsBean(String part_name) {
                this.part_name = part_name;
            }

            public String getPart_id() {
                return part_id;
            }

            public void setPart_id(String part_id) {
                this.part_id = part_id;
            }

            public String getPart_name() {
                return part_name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class SubPartItem implements MultiItemEntity {
            private List<SonsBean> sons;

            @Override
            public int getItemType() {
                return 2;
            }

            public List<SonsBean> getSons() {
                return sons;
            }

            public void setSons(List<SonsBean> sons) {
                this.sons = sons;
            }
        }
    }
}
