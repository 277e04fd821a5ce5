/*
 * Bundles what belongs together for one etk_id: a PartBean, a list of ItemBean entries, a list of
 * PicothBean entries and an epc flag. Every type here implements Serializable, and each nested
 * class is static, so parts can be built separately and attached through the outer setters. The
 * getters return the stored references, so lists changed by a caller change this object.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

public class CarRelatation implements Serializable {

    private List<PicothBean> picoth;

    private String etk_id;
    /**
     * A primitive boolean, so it reads false until setEpc is called.
     */
    private boolean epc;
    private PartBean part;
    private List<ItemBean> item;

    public PartBean getPart() {
        return part;
    }

    public void setPart(PartBean part) {
        this.part = part;
    }

    public boolean isEpc() {
        return epc;
    }

    public void setEpc(boolean epc) {
        this.epc = epc;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public String getEtk_id() {
        return etk_id;
    }

    public void setEtk_id(String etk_id) {
        this.etk_id = etk_id;
    }

    public List<PicothBean> getPicoth() {
        return picoth;
    }

    public void setPicoth(List<PicothBean> picoth) {
        this.picoth = picoth;
    }

    public static class PartBean implements Serializable {

        private String pic;

        private String grp2_id;
        private String grp2_name;

        /**
         * width and rate are ints that read 0 until set, while pic stays null until set.
         */
        private int width;
        private int rate;
        /**
         * Typed Object here while PicothBean types its wz as a list of String lists, so code
         * reading this one must cast; any value stored must be Serializable or writing the whole
         * object fails.
         */
        private Object wz;

        public String getGrp2_name() {
            return grp2_name;
        }

        public void setGrp2_name(String grp2_name) {
            this.grp2_name = grp2_name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public Object getWz() {
            return wz;
        }

        public void setWz(Object wz) {
            this.wz = wz;
        }

        public String getGrp2_id() {
            return grp2_id;
        }

        public void setGrp2_id(String grp2_id) {
            this.grp2_id = grp2_id;
        }
    }

    /**
     * One entry of the item list; its ids and names are Strings that stay null until set.
     */
    public static class ItemBean implements Serializable {

        private String lnk_id;

        private String pro_id;
        private String pro_realoem;
        private String ppm_pos_id;
        private String pro_name;
        /**
         * Read through getInCart rather than an is-prefixed getter; it is false until set.
         */
        private boolean inCart;
        /**
         * Price4s must be Serializable for an ItemBean holding a price to serialize; a null price
         * serializes without trouble.
         */
        private Price4s pro_price;
        private String ppm_pos_name;

        public String getLnk_id() {
            return lnk_id;
        }

        public void setLnk_id(String lnk_id) {
            this.lnk_id = lnk_id;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getPro_realoem() {
            return pro_realoem;
        }

        public void setPro_realoem(String pro_realoem) {
            this.pro_realoem = pro_realoem;
        }

        public String getPpm_pos_id() {
            return ppm_pos_id;
        }

        public void setPpm_pos_id(String ppm_pos_id) {
            this.ppm_pos_id = ppm_pos_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public boolean getInCart() {
            return inCart;
        }

        public void setInCart(boolean inCart) {
            this.inCart = inCart;
        }

        public Price4s getPro_price() {
            return pro_price;
        }

        public void setPro_price(Price4s pro_price) {
            this.pro_price = pro_price;
        }

        public String getPpm_pos_name() {
            return ppm_pos_name;
        }

        public void setPpm_pos_name(String ppm_pos_name) {
            this.ppm_pos_name = ppm_pos_name;
        }
    }

    /**
     * A picture entry with the same pic, width and rate fields as PartBean but without grp2_id or
     * grp2_name.
     */
    public static class PicothBean implements Serializable {
        private String pic;
        private int width;
        private int rate;

        /**
         * A list of String lists, null until set; the getter returns the same nested lists, so
         * changes a caller makes show up here.
         */
        private List<List<String>> wz;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<List<String>> getWz() {
            return wz;
        }

        public void setWz(List<List<String>> wz) {
            this.wz = wz;
        }
    }
}
