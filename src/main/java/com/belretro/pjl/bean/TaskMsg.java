/*
 * Models a task notice as nested plain data classes: TaskMsg holds one GrowthBean and two string
 * lists, and GrowthBean holds ten task entries, each of its own nested class with the same five
 * fields name, type, per, max and ug_val_id. Data moves only through getters and setters that
 * store and return values unchanged, with no computation, validation or shared state. Fields may
 * therefore be set in any order, and unset ones read as null, 0 or false depending on their type.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * 任务系统 提示
 */
public class TaskMsg {

    /**
     * growth starts null, so a chained read such as getGrowth().getQiandao() throws
     * NullPointerException until setGrowth has been given a non-null value, and each entry inside
     * GrowthBean can be null in the same way.
     */
    private GrowthBean growth;
    /**
     * Both lists are stored by reference as given: neither is copied or defaulted to empty, and
     * changes made to a list after setting it, or through the returned list, show up in this
     * object.
     */
    private List<String> pu_pro_style;
    private List<String> pu_work_style;

    public GrowthBean getGrowth() {
        return growth;
    }

    public void setGrowth(GrowthBean growth) {
        this.growth = growth;
    }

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

    /**
     * Static, so it can be created without a TaskMsg instance. Its ten members each have their own
     * class even though they share one shape, so no common type lets code loop over them; handling
     * every task means calling each getter by name.
     */
    public static class GrowthBean {

        /**
         * Each entry starts null; an entry never set leaves its getter returning null while the
         * others may hold values.
         */
        private QiandaoBean qiandao;
        private ReadArtBean readArt;
        private PariseArtBean pariseArt;
        private RelayArtBean relayArt;
        private OpenShopBean openShop;
        private UploadProBean uploadPro;
        private AddPurchaseBean addPurchase;
        private AddOfferBean addOffer;
        private OrderBean order;
        private ShareBean share;

        public QiandaoBean getQiandao() {
            return qiandao;
        }

        public void setQiandao(QiandaoBean qiandao) {
            this.qiandao = qiandao;
        }

        public ReadArtBean getReadArt() {
            return readArt;
        }

        public void setReadArt(ReadArtBean readArt) {
            this.readArt = readArt;
        }

        public PariseArtBean getPariseArt() {
            return pariseArt;
        }

        public void setPariseArt(PariseArtBean pariseArt) {
            this.pariseArt = pariseArt;
        }

        public RelayArtBean getRelayArt() {
            return relayArt;
        }

        public void setRelayArt(RelayArtBean relayArt) {
            this.relayArt = relayArt;
        }

        public OpenShopBean getOpenShop() {
            return openShop;
        }

        public void setOpenShop(OpenShopBean openShop) {
            this.openShop = openShop;
        }

        public UploadProBean getUploadPro() {
            return uploadPro;
        }

        public void setUploadPro(UploadProBean uploadPro) {
            this.uploadPro = uploadPro;
        }

        public AddPurchaseBean getAddPurchase() {
            return addPurchase;
        }

        public void setAddPurchase(AddPurchaseBean addPurchase) {
            this.addPurchase = addPurchase;
        }

        public AddOfferBean getAddOffer() {
            return addOffer;
        }

        public void setAddOffer(AddOfferBean addOffer) {
            this.addOffer = addOffer;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * Holds name, type, per, max and ug_val_id; the ints default to 0 and the boolean to
         * false, so an entry whose values were never set cannot be told apart from one explicitly
         * set to 0 or false.
         */
        public static class QiandaoBean {

            private String name;
            private String type;
            /**
             * per and max are plain ints with no check between them: setPer(10) followed by
             * setMax(5) keeps both as given, and negative values are accepted too.
             */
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

            /**
             * The boolean getter uses the JavaBeans "is" prefix, so tools that follow that
             * convention see a property named ug_val_id reached through isUg_val_id rather than
             * getUg_val_id.
             */
            public boolean isUg_val_id() {
                return ug_val_id;
            }

            public void setUg_val_id(boolean ug_val_id) {
                this.ug_val_id = ug_val_id;
            }
        }

        /**
         * Has the same five fields as QiandaoBean but is a distinct type, so one cannot be
         * assigned to the other; copying between them has to go field by field.
         */
        public static class ReadArtBean {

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

        /**
         * The spelling Parise is part of both this type name and GrowthBean's pariseArt accessors,
         * so any code that refers to them must use it exactly as written.
         */
        public static class PariseArtBean {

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

        /**
         * Nothing relates its values to those of the other nine entries; each holds its own per
         * and max with no shared default or limit.
         */
        public static class RelayArtBean {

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

        /**
         * Its setters return void and cannot be chained, so filling an entry takes one separate
         * call per value.
         */
        public static class OpenShopBean {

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

        /**
         * type is free text with no enum or constant behind it, so comparisons on it are string
         * comparisons and must use equals rather than ==.
         */
        public static class UploadProBean {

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

        /**
         * Adding a field to this task shape means editing this class and the other nine by hand,
         * since they share no base class or interface.
         */
        public static class AddPurchaseBean {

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

        /**
         * Has no equals or hashCode override, so two instances with identical values still compare
         * unequal and act as distinct keys in a HashMap or HashSet.
         */
        public static class AddOfferBean {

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

        /**
         * Being nested, it is named from outside as TaskMsg.GrowthBean.OrderBean; being static, it
         * needs no enclosing GrowthBean instance to be created.
         */
        public static class OrderBean {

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

        /**
         * Has no toString override, so logging an instance prints the class name and a hash rather
         * than its field values.
         */
        public static class ShareBean {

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
