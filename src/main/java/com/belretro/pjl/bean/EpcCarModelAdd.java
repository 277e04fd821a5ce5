/*
 * One row of a multi-type list: the type field is returned as the item type, so setType decides
 * which view the adapter uses and which field the row fills. A title row uses title, a
 * displacement row cc, a year row year and a generation row mod2. BandModel1Add's data uses the
 * same CcBean and Mod2Bean types, so its lists can be set here as they are.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of the series filter list: a title (type 1), displacements (2), years (3) or generations
 * (4).
 */
public class EpcCarModelAdd implements MultiItemEntity {
    /**
     * Stays 0 until setType is called, and 0 matches none of the row types 1 to 4.
     */
    private int type;
    private String title;
    private List<CcBean> cc;
    private List<String> year;
    private List<Mod2Bean> mod2;

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CcBean> getCc() {
        return cc;
    }

    public void setCc(List<CcBean> cc) {
        this.cc = cc;
    }

    public List<String> getYear() {
        return year;
    }

    public void setYear(List<String> year) {
        this.year = year;
    }

    public List<Mod2Bean> getMod2() {
        return mod2;
    }

    public void setMod2(List<Mod2Bean> mod2) {
        this.mod2 = mod2;
    }

    public static class CcBean {
        private String cc;
        /**
         * Each displacement entry pairs cc and tran with a separate val string.
         */
        private String tran;
        private String val;

        public String getCc() {
            return cc;
        }

        public String getTran() {
            return tran;
        }

        public String getVal() {
            return val;
        }
    }

    public static class Mod2Bean {
        private String mod2_id;
        private String mod2_name;
        /**
         * The start and end years stay strings as received.
         */
        private String mod2_start_year;
        private String mod2_end_year;

        public String getMod2_id() {
            return mod2_id;
        }

        public String getMod2_name() {
            return mod2_name;
        }

        public String getMod2_start_year() {
            return mod2_start_year;
        }

        public String getMod2_end_year() {
            return mod2_end_year;
        }
    }
}
