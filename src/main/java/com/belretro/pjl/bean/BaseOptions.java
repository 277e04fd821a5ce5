/*
 * Holds lists of option strings and a nested growth table of task entries. The top level has
 * string lists plus a list of ShopStylesBean, the only Parcelable type here and so the only one
 * that can go through an Android Parcel. GrowthBean groups ten TaskBean slots, each a name, type,
 * two ints and a boolean. Every accessor stores or returns the reference it receives, and no list
 * is created up front, so any field can be null.
 */
package com.belretro.pjl.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaseOptions {

    /**
     * Declared apart from the other fields but an ordinary field of the same instance, and null
     * until set.
     */
    private GrowthBean growth;

    public GrowthBean getGrowth() {
        return growth;
    }

    public void setGrowth(GrowthBean growth) {
        this.growth = growth;
    }

    /**
     * shop_style holds bare strings while shop_styles holds ShopStylesBean objects with name, code
     * and a check flag. They are separate fields, and nothing here derives one from the other.
     */
    private List<String> shop_style;
    private List<String> pu_work_style;
    private List<String> pu_work_style_search;
    private List<String> pu_pro_style;
    private List<ShopStylesBean> shop_styles;

    public List<String> getPu_pro_style() {
        return pu_pro_style;
    }

    public void setPu_pro_style(List<String> pu_pro_style) {
        this.pu_pro_style = pu_pro_style;
    }

    public List<String> getPu_work_style() {
        return pu_work_style;
    }

    public void setPu_work_style(List<String> pu_work_style) {
        this.pu_work_style = pu_work_style;
    }

    public List<String> getPu_work_style_search() {
        return pu_work_style_search;
    }

    public void setPu_work_style_search(List<String> pu_work_style_search) {
        this.pu_work_style_search = pu_work_style_search;
    }

    public List<String> getShop_style() {
        return shop_style;
    }

    public void setShop_style(List<String> shop_style) {
        this.shop_style = shop_style;
    }

    public List<ShopStylesBean> getShop_styles() {
        return shop_styles;
    }

    public void setShop_styles(List<ShopStylesBean> shop_styles) {
        this.shop_styles = shop_styles;
    }



    /**
     * Its only declared constructor is the protected Parcel one. Code outside this package and its
     * subclasses therefore cannot call new ShopStylesBean() and gets instances through CREATOR.
     */
    public static class ShopStylesBean implements Parcelable {

        public static final Creator<ShopStylesBean> CREATOR = new Creator<ShopStylesBean>() {
            @Override
            public ShopStylesBean createFromParcel(Parcel in) {
                return new ShopStylesBean(in);
            }

            @Override
            public ShopStylesBean[] newArray(int size) {
                return new ShopStylesBean[size];
            }
        };

        /**
         * No access modifier, so classes in the same package can read and write name and code
         * directly, bypassing the setters.
         */
        String name;
        String code;

        /**
         * Written to the Parcel as one byte, so it survives a round trip: true is written as 1,
         * and any non-zero byte reads back as true.
         */
        private boolean isCheck;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name, then code, then the flag, and the Parcel constructor reads in exactly
            // this order. Changing one side without the other would shift every later value.
            dest.writeString(name);
            dest.writeString(code);
            dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
        }

        protected ShopStylesBean(Parcel in) {
            name = in.readString();
            code = in.readString();
            isCheck = in.readByte() != 0;
        }
    }

    /**
     * Ten named TaskBean fields rather than a map, so adding a task means a new field plus its
     * getter and setter.
     */
    public static class GrowthBean {

        private TaskBean qiandao;
        private TaskBean readArt;
        private TaskBean pariseArt;
        private TaskBean relayArt;
        private TaskBean openShop;
        private TaskBean uploadPro;
        private TaskBean addPurchase;
        private TaskBean addOffer;
        private TaskBean order;
        private TaskBean share;

        public TaskBean getQiandao() {
            return qiandao;
        }

        public void setQiandao(TaskBean qiandao) {
            this.qiandao = qiandao;
        }

        public TaskBean getReadArt() {
            return readArt;
        }

        public void setReadArt(TaskBean readArt) {
            this.readArt = readArt;
        }

        public TaskBean getPariseArt() {
            return pariseArt;
        }

        public void setPariseArt(TaskBean pariseArt) {
            this.pariseArt = pariseArt;
        }

        public TaskBean getRelayArt() {
            return relayArt;
        }

        public void setRelayArt(TaskBean relayArt) {
            this.relayArt = relayArt;
        }

        public TaskBean getOpenShop() {
            return openShop;
        }

        public void setOpenShop(TaskBean openShop) {
            this.openShop = openShop;
        }

        public TaskBean getUploadPro() {
            return uploadPro;
        }

        public void setUploadPro(TaskBean uploadPro) {
            this.uploadPro = uploadPro;
        }

        public TaskBean getAddPurchase() {
            return addPurchase;
        }

        public void setAddPurchase(TaskBean addPurchase) {
            this.addPurchase = addPurchase;
        }

        public TaskBean getAddOffer() {
            return addOffer;
        }

        public void setAddOffer(TaskBean addOffer) {
            this.addOffer = addOffer;
        }

        public TaskBean getOrder() {
            return order;
        }

        public void setOrder(TaskBean order) {
            this.order = order;
        }

        public TaskBean getShare() {
            return share;
        }

        public void setShare(TaskBean share) {
            this.share = share;
        }

        /**
         * Each entry holds text name and type, ints per and max, and boolean ug_val_id. Unset ints
         * read 0 and the boolean reads false, so a missing value and an explicit 0 or false look
         * the same.
         */
        public static class TaskBean {

            private String name;
            private String type;
            private int per;
            private int max;
            private boolean ug_val_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getPer() {
                return per;
            }

            public void setPer(int per) {
                this.per = per;
            }

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public boolean isUg_val_id() {
                return ug_val_id;
            }

            public void setUg_val_id(boolean ug_val_id) {
                this.ug_val_id = ug_val_id;
            }
        }


    }

}
