/*
 * Groups car type entries into three lists, ypc, tcd and aaia, and can itself be an item in a
 * multi-type list through getItemType. Both the outer object and each CarTypeBean carry their own
 * int type, set with setType and returned unchanged by getItemType, and both implement
 * Serializable.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CarNumber implements MultiItemEntity, Serializable {

    /**
     * Defaults to 0, which is neither TITLE_TYPE nor CONTENT_TYPE, so getItemType returns 0 until
     * setType is called.
     */
    private int type;
    /**
     * The element type CarTypeBean is Serializable, but the list objects stored here must be
     * Serializable as well for this object to serialize.
     */
    private List<CarTypeBean> ypc;
    private List<CarTypeBean> tcd;
    private List<CarTypeBean> aaia;

    public List<CarTypeBean> getYpc() {
        return ypc;
    }

    public void setYpc(List<CarTypeBean> ypc) {
        this.ypc = ypc;
    }

    public List<CarTypeBean> getTcd() {
        return tcd;
    }

    public void setTcd(List<CarTypeBean> tcd) {
        this.tcd = tcd;
    }

    public List<CarTypeBean> getAaia() {
        return aaia;
    }

    public void setAaia(List<CarTypeBean> aaia) {
        this.aaia = aaia;
    }


    /**
     * Plain constants; setType does not check that its argument is one of them.
     */
    public static final int TITLE_TYPE = 1;
    public static final int CONTENT_TYPE = 2;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The entry type held in ypc, tcd and aaia; it reports its own item type, independent of the
     * type of the CarNumber holding it.
     */
    public static class CarTypeBean implements MultiItemEntity, Serializable {

        private String brand_id;
        private String brand_name;
        private String make_name;
        private String mod2_name;
        private String mod3_name;
        private String mod3_start_year;
        private String mod3_end_year;
        private String mod3_id;

        public String getMod3_id() {
            return mod3_id;
        }

        public void setMod3_id(String mod3_id) {
            this.mod3_id = mod3_id;
        }

        /**
         * Separate constants with the same values as the outer TITLE_TYPE and CONTENT_TYPE, so
         * comparing against either set gives the same result.
         */
        public static final int TITLE_TYPE = 1;
        public static final int CONTENT_TYPE = 2;
        /**
         * Reads 0 until setType is called; nothing restricts it to the two constants above.
         */
        private int type;


        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getMake_name() {
            return make_name;
        }

        public void setMake_name(String make_name) {
            this.make_name = make_name;
        }

        public String getMod2_name() {
            return mod2_name;
        }

        public void setMod2_name(String mod2_name) {
            this.mod2_name = mod2_name;
        }

        public String getMod3_name() {
            return mod3_name;
        }

        public void setMod3_name(String mod3_name) {
            this.mod3_name = mod3_name;
        }

        public String getMod3_start_year() {
            return mod3_start_year;
        }

        public void setMod3_start_year(String mod3_start_year) {
            this.mod3_start_year = mod3_start_year;
        }

        public String getMod3_end_year() {
            return mod3_end_year;
        }

        public void setMod3_end_year(String mod3_end_year) {
            this.mod3_end_year = mod3_end_year;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
