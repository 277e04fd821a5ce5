/*
 * Holds one detail record: text and picture fields, the nested List<List<String>> wz, a Price4s,
 * lists of related beans, and the nested ModelsBean and NumsBean groups, all behind plain getters
 * and setters. The class and each nested class implement Serializable, so an instance can be
 * written whole with Java serialization, which succeeds only when every non-null field value,
 * including Price4s, ModelBean, ItemDes.PjdBean, EpcParaBean and whatever objects sit in
 * ModelsBean, is itself serializable. List setters keep the caller's list reference, so later
 * changes to that list show through the getter.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; changing its
 * members makes bytes serialized before the change fail to deserialize with InvalidClassException.
 */
public class EpcDetail implements Serializable {


    private String pro_name;
    private String display;
    private String pic;
    /**
     * width and shop_srefnum are ints that read 0 when not set, so a 0 cannot be told apart from a
     * missing value; rate behaves the same way.
     */
    private int width;
    private int shop_srefnum;
    private String weizhi;
    private String grp1_name;
    private String grp2_name;
    /**
     * wz is a list of String lists; either level may be null or empty and inner lists may differ
     * in length, since nothing here checks their shape.
     */
    private List<List<String>> wz;


    private Price4s pro_price;
    private List<ModelBean> model;
    /**
     * pjd reuses the PjdBean nested in ItemDes, so changes to that class alter this field's type
     * and its serialization.
     */
    private List<ItemDes.PjdBean> pjd;
    private String share_uri;
    private List<EpcParaBean> para;

    private ModelsBean models;
    private NumsBean nums;
    private String brand_id_ypc;
    private int rate;

    private List<ProReplaceBean> pro_replace;
    private List<String> othpic;

    public int getShop_srefnum() {
        return shop_srefnum;
    }

    public void setShop_srefnum(int shop_srefnum) {
        this.shop_srefnum = shop_srefnum;
    }

    public String getWeizhi() {
        return weizhi;
    }

    public void setWeizhi(String weizhi) {
        this.weizhi = weizhi;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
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

    public List<List<String>> getWz() {
        return wz;
    }

    public void setWz(List<List<String>> wz) {
        this.wz = wz;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public List<EpcParaBean> getPara() {
        return para;
    }

    public void setPara(List<EpcParaBean> para) {
        this.para = para;
    }

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    public List<ItemDes.PjdBean> getPjd() {
        return pjd;
    }

    public void setPjd(List<ItemDes.PjdBean> pjd) {
        this.pjd = pjd;
    }

    public Price4s getPro_price() {
        return pro_price;
    }

    public void setPro_price(Price4s pro_price) {
        this.pro_price = pro_price;
    }

    public String getGrp1_name() {
        return grp1_name;
    }

    public void setGrp1_name(String grp1_name) {
        this.grp1_name = grp1_name;
    }

    public String getGrp2_name() {
        return grp2_name;
    }

    public void setGrp2_name(String grp2_name) {
        this.grp2_name = grp2_name;
    }

    public String getShare_uri() {
        return share_uri;
    }

    public void setShare_uri(String share_uri) {
        this.share_uri = share_uri;
    }

    public ModelsBean getModels() {
        return models;
    }

    public void setModels(ModelsBean models) {
        this.models = models;
    }

    public NumsBean getNums() {
        return nums;
    }

    public void setNums(NumsBean nums) {
        this.nums = nums;
    }

    public String getBrand_id_ypc() {
        return brand_id_ypc;
    }

    public void setBrand_id_ypc(String brand_id_ypc) {
        this.brand_id_ypc = brand_id_ypc;
    }

    public List<ProReplaceBean> getPro_replace() {
        return pro_replace;
    }

    public void setPro_replace(List<ProReplaceBean> pro_replace) {
        this.pro_replace = pro_replace;
    }

    public List<String> getOthpic() {
        return othpic;
    }

    public void setOthpic(List<String> othpic) {
        this.othpic = othpic;
    }

    /**
     * Pairs num_name with num_display as two independent Strings; neither is derived from the
     * other.
     */
    public static class ProReplaceBean implements Serializable {
        private String num_name;
        private String num_display;

        public String getNum_name() {
            return num_name;
        }

        public void setNum_name(String num_name) {
            this.num_name = num_name;
        }

        public String getNum_display() {
            return num_display;
        }

        public void setNum_display(String num_display) {
            this.num_display = num_display;
        }
    }

    /**
     * Its three fields are typed Object, so they accept any value, and callers must check the
     * runtime type with instanceof before casting or a ClassCastException follows; for
     * serialization the stored object must also be serializable.
     */
    public static class ModelsBean implements Serializable{

        private Object ypc;
        private Object tcd;
        private Object aaia;

        public Object getYpc() {
            return ypc;
        }

        public void setYpc(Object ypc) {
            this.ypc = ypc;
        }

        public Object getTcd() {
            return tcd;
        }

        public void setTcd(Object tcd) {
            this.tcd = tcd;
        }

        public Object getAaia() {
            return aaia;
        }

        public void setAaia(Object aaia) {
            this.aaia = aaia;
        }

        /**
         * Carries brand_id, brand_etk_id and mod3_id as Strings; none of the Object fields above
         * is declared with this type, so getting a YpcBean from them needs an explicit cast or
         * conversion.
         */
        public static class YpcBean implements Serializable{

            private String brand_id;
            private String brand_etk_id;
            private String mod3_id;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_etk_id() {
                return brand_etk_id;
            }

            public void setBrand_etk_id(String brand_etk_id) {
                this.brand_etk_id = brand_etk_id;
            }

            public String getMod3_id() {
                return mod3_id;
            }

            public void setMod3_id(String mod3_id) {
                this.mod3_id = mod3_id;
            }
        }
    }

    /**
     * Groups two lists, oe and ref, whose element types OeBean and RefBean have the same three
     * fields but are distinct classes, so one cannot be assigned or cast to the other.
     */
    public static class NumsBean implements Serializable{
        private List<OeBean> oe;
        private List<RefBean> ref;

        public List<OeBean> getOe() {
            return oe;
        }

        public void setOe(List<OeBean> oe) {
            this.oe = oe;
        }

        public List<RefBean> getRef() {
            return ref;
        }

        public void setRef(List<RefBean> ref) {
            this.ref = ref;
        }

        public static class OeBean implements Serializable{

            /**
             * This int reads 0 when unset; it shares its name with the list field in NumsBean but
             * is a separate member of a different type.
             */
            private int oe;
            private String factory;
            private String display;

            public int getOe() {
                return oe;
            }

            public void setOe(int oe) {
                this.oe = oe;
            }

            public String getFactory() {
                return factory;
            }

            public void setFactory(String factory) {
                this.factory = factory;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }
        }

        /**
         * Field for field the same as OeBean; a change to one class is not carried over to the
         * other, so both must be edited together to keep their shapes matching.
         */
        public static class RefBean implements Serializable {

            private int oe;
            private String factory;
            private String display;

            public int getOe() {
                return oe;
            }

            public void setOe(int oe) {
                this.oe = oe;
            }

            public String getFactory() {
                return factory;
            }

            public void setFactory(String factory) {
                this.factory = factory;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }
        }
    }


}
