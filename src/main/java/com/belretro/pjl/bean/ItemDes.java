/*
 * Models a product detail as one Serializable object graph. It holds identifying and descriptive
 * strings, a few int counters and several lists of small nested records for part numbers,
 * pictures, models and replacements. Every nested type declared here also implements Serializable,
 * so a filled ItemDes can be passed whole through Java serialization. That works only if the
 * referenced external types, and the runtime values held in the Object-typed model fields, are
 * serializable too. The class has no logic beyond getters and setters.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one depends on the class structure. Changing any
 * field changes it and breaks reading of instances written earlier.
 */
public class ItemDes implements Serializable {

    private String pro_id;
    private String pri_des;
    private String weizhi;
    private String pro_name;
    private String pro_shop_id;
    private String mod3_para;
    private String price;
    private String ssu_id;
    /**
     * width, rate and shop_srefnum are primitive ints. When they are missing they read 0, not
     * null, unlike the String and List fields next to them.
     */
    private int width;
    private int rate;
    private int shop_srefnum;
    private String share_uri;
    private String brand_id_ypc;
    /**
     * Every List field stays null until set, not empty. Iterating getPjd(), getPic() or the other
     * lists needs a null check first.
     */
    private List<PjdBean> pjd;
    /**
     * The element type EpcParaBean is not one of the nested types here. Serialization succeeds
     * only if that type is Serializable; otherwise writing a non-null list of them throws
     * NotSerializableException.
     */
    private List<EpcParaBean> para;
    private List<String> pic;
    /**
     * wz is a list of lists, so each outer element is itself a list of strings. The inner lists
     * may differ in length and are not checked here.
     */
    private List<List<String>> wz;
    private List<ModelBean> model;
    /**
     * num holds NumBeanX entries, which carry display, type and factory. nums is a separate
     * NumsBean that splits entries into oe and ref lists. The two are independent fields, and
     * setting one does not fill the other.
     */
    private List<NumBeanX> num;
    private NumsBean nums;
    /**
     * Price4s is referenced but not declared here. The same Serializable rule as for EpcParaBean
     * applies to it when the object graph is written.
     */
    private Price4s pro_price;
    private List<ProReplaceBean> pro_replace;


    public String getPri_des() {
        return pri_des;
    }

    public void setPri_des(String pri_des) {
        this.pri_des = pri_des;
    }

    public String getSsu_id() {
        return ssu_id;
    }

    public void setSsu_id(String ssu_id) {
        this.ssu_id = ssu_id;
    }

    public int getShop_srefnum() {
        return shop_srefnum;
    }

    public void setShop_srefnum(int shop_srefnum) {
        this.shop_srefnum = shop_srefnum;
    }

    public String getMod3_para() {
        return mod3_para;
    }

    public void setMod3_para(String mod3_para) {
        this.mod3_para = mod3_para;
    }

    public String getPro_shop_id() {
        return pro_shop_id;
    }

    public void setPro_shop_id(String pro_shop_id) {
        this.pro_shop_id = pro_shop_id;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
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

    public List<PjdBean> getPjd() {
        return pjd;
    }

    public void setPjd(List<PjdBean> pjd) {
        this.pjd = pjd;
    }

    public List<EpcParaBean> getPara() {
        return para;
    }

    public void setPara(List<EpcParaBean> para) {
        this.para = para;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public List<List<String>> getWz() {
        return wz;
    }

    public void setWz(List<List<String>> wz) {
        this.wz = wz;
    }

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    public List<NumBeanX> getNum() {
        return num;
    }

    public void setNum(List<NumBeanX> num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Price4s getPro_price() {
        return pro_price;
    }

    public void setPro_price(Price4s pro_price) {
        this.pro_price = pro_price;
    }

    public String getShare_uri() {
        return share_uri;
    }

    public void setShare_uri(String share_uri) {
        this.share_uri = share_uri;
    }

    /**
     * This field is declared among the methods rather than with the others. Its position has no
     * effect on behaviour or on how the object is serialized.
     */
    private ModelsBean models;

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


    /**
     * Describes one related product with its own id, name, status, prices and counts, all kept as
     * strings. Arithmetic on prices or counts needs explicit parsing by the caller.
     */
    public static class PjdBean implements Serializable {
        private String pro_id;
        private String prb_name;
        private String pro_status;
        private String pro_name;
        private String pro_shop_id;
        private String pro_sale_price;
        private String pro_count;
        private String pro_sold_count;
        private String price;
        private List<String> pic;
        private List<NumBean> num;
        /**
         * pro_show_super is the only int in this record, so it reads 0 when unset.
         */
        private int pro_show_super;

        public int getPro_show_super() {
            return pro_show_super;
        }

        public void setPro_show_super(int pro_show_super) {
            this.pro_show_super = pro_show_super;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getPrb_name() {
            return prb_name;
        }

        public void setPrb_name(String prb_name) {
            this.prb_name = prb_name;
        }

        public String getPro_status() {
            return pro_status;
        }

        public void setPro_status(String pro_status) {
            this.pro_status = pro_status;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getPro_shop_id() {
            return pro_shop_id;
        }

        public void setPro_shop_id(String pro_shop_id) {
            this.pro_shop_id = pro_shop_id;
        }

        public String getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_sale_price(String pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public String getPro_count() {
            return pro_count;
        }

        public void setPro_count(String pro_count) {
            this.pro_count = pro_count;
        }

        public String getPro_sold_count() {
            return pro_sold_count;
        }

        public void setPro_sold_count(String pro_sold_count) {
            this.pro_sold_count = pro_sold_count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public List<NumBean> getNum() {
            return num;
        }

        public void setNum(List<NumBean> num) {
            this.num = num;
        }

        /**
         * Pairs a display string with a factory string. NumBeanX is the same pair plus a type
         * field; the two are separate classes and not interchangeable.
         */
        public static class NumBean implements Serializable {
            private String display;
            private String factory;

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

    /**
     * Holds a name, a value and a unit as three strings. The value is not numeric, so formatting
     * or conversion is left to the caller.
     */
    public static class ParaBean implements Serializable {

        private String name;
        private String val;
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }


    public static class NumBeanX implements Serializable {
        private String display;
        private String type;
        private String factory;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Holds two strings for a replacement entry. num_name is declared after its accessors, which
     * has no effect in Java.
     */
    public static class ProReplaceBean implements Serializable {
        private String num_display;

        public String getNum_display() {
            return num_display;
        }

        public void setNum_display(String num_display) {
            this.num_display = num_display;
        }

        public String getNum_name() {
            return num_name;
        }

        public void setNum_name(String num_name) {
            this.num_name = num_name;
        }

        private String num_name;
    }

    /**
     * Keeps two parallel lists, oe and ref. OeBean and RefBean have identical fields but are
     * distinct types, so an element of one list cannot be stored in the other without copying.
     */
    public static class NumsBean implements Serializable {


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

        public static class OeBean implements Serializable {

            private String factory;
            private String display;
            /**
             * The int oe defaults to 0 when unset, while factory and display default to null.
             */
            private int oe;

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

    /**
     * The three fields are typed Object, so whatever value was stored is kept as-is with no
     * conversion. Callers must test the runtime type with instanceof before casting. Serialization
     * of ItemDes succeeds only if these values are Serializable.
     */
    public static class ModelsBean implements Serializable {

        private Object tcd;
        private Object aaia;
        private Object ypc;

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
         * The ypc field above is typed Object, not YpcBean. A YpcBean is held there only if a
         * caller stores one explicitly; otherwise its contents must be converted from whatever
         * value is present.
         */
        public static class YpcBean implements Serializable {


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

}
