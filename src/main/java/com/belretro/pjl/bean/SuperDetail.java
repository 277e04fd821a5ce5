/*
 * Models a nested record made of top-level String fields, two nested objects (models and nums) and
 * three lists (pic, num and para), with static nested classes giving the shape of each part. Only
 * getters and setters exist, so the tree is built by calling setters from the outside in and read
 * by walking getters down. Setters keep the object and list references they receive and getters
 * return them as is, so changing a returned list changes the one held here. A part never set reads
 * as null rather than as an empty list or object, so a walk such as
 * getModels().getYpc().getMod3_id() needs a null check at each step.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class SuperDetail {
    private String pro_id;
    private String prb_name;
    private String pro_shop_id;
    private String pro_spart_id;
    private String pro_name;
    private ModelsBean models;
    private NumsBean nums;
    /**
     * brand_id_ypc here and brand_id inside YpcBean are separate fields with nothing tying them
     * together, so setting one leaves the other unchanged.
     */
    private String brand_id_ypc;
    private List<String> pic;
    /**
     * nums and num are different fields of different types. nums is one NumsBean holding two
     * lists, while num is a flat list of NumBean entries.
     */
    private List<NumBean> num;
    private List<ParaBean> para;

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

    public String getPro_shop_id() {
        return pro_shop_id;
    }

    public void setPro_shop_id(String pro_shop_id) {
        this.pro_shop_id = pro_shop_id;
    }

    public String getPro_spart_id() {
        return pro_spart_id;
    }

    public void setPro_spart_id(String pro_spart_id) {
        this.pro_spart_id = pro_spart_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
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

    public List<String> getPic() {
        return pic;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getPic.
     */
    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public List<NumBean> getNum() {
        return num;
    }

    public void setNum(List<NumBean> num) {
        this.num = num;
    }

    public List<ParaBean> getPara() {
        return para;
    }

    public void setPara(List<ParaBean> para) {
        this.para = para;
    }

    /**
     * Wraps a single YpcBean, adding one level of nesting that every read of the ids must pass
     * through. Like the other nested classes it is static, so it can be created without a
     * SuperDetail instance.
     */
    public static class ModelsBean {
        private YpcBean ypc;

        public YpcBean getYpc() {
            return ypc;
        }

        public void setYpc(YpcBean ypc) {
            this.ypc = ypc;
        }

        /**
         * All three ids are Strings that read null until set, and nothing checks them against any
         * other field.
         */
        public static class YpcBean {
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
     * Groups two lists whose element types, OeBean and RefBean, have the same three fields but are
     * distinct classes. A List<OeBean> cannot be assigned where a List<RefBean> is expected, so
     * copying between them must be done entry by entry.
     */
    public static class NumsBean {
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

        public static class RefBean {
            /**
             * oe is an int, so a RefBean whose oe was never set reads 0, which cannot be told
             * apart from a stored 0.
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

        public static class OeBean {
            /**
             * The same int default holds here, and only factory and display can be null.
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
    }

    /**
     * Carries factory and display like the two list types in NumsBean but has no oe field, so it
     * holds no int value at all.
     */
    public static class NumBean {

        private String factory;
        private String display;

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
     * Keeps name, val and unit as three separate Strings. A value such as "1.5" stays text and is
     * not joined to its unit by anything here.
     */
    public static class ParaBean {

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
}
