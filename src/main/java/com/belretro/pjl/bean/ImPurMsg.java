/*
 * Models a message made of a type string and one nested payload of string fields. Both levels
 * implement Serializable, so a whole message can go through Java serialization as one object
 * graph.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it, and instances written earlier can then no longer be
 * read back.
 */
public class ImPurMsg implements Serializable {
    private String msg_type;
    /**
     * This reference is the only link to the payload, and it stays null until setData is called.
     * Callers reading getData().getTitle() and similar must check for null first.
     */
    private ImPurMsgData data;

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public ImPurMsgData getData() {
        return data;
    }

    public void setData(ImPurMsgData data) {
        this.data = data;
    }


    /**
     * The class is a static nested class, so it can be created on its own without an outer
     * ImPurMsg. That matters for any code that builds the payload by reflection before attaching
     * it.
     */
    public static class ImPurMsgData implements Serializable {
        private String title;
        private String model;
        private String img;
        private String url;
        private String link;
        private String pur_id;
        private String etkId;
        private String lnkId;
        /**
         * Field styles are mixed: etkId, lnkId, mod3Id and grp2Id are camelCase while the rest use
         * underscores. Any mapping by name must use each spelling exactly as written.
         */
        private String mod3Id;
        private String grp2Id;
        private String oe;
        private String pro_id;
        private String pro_type;
        private String tcd_mod3_id;

        private String u_mobile;

        public String getPro_type() {
            return pro_type;
        }

        public void setPro_type(String pro_type) {
            this.pro_type = pro_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPur_id() {
            return pur_id;
        }

        public void setPur_id(String pur_id) {
            this.pur_id = pur_id;
        }

        public String getMod3Id() {
            return mod3Id;
        }

        public void setMod3Id(String mod3Id) {
            this.mod3Id = mod3Id;
        }

        public String getGrp2Id() {
            return grp2Id;
        }

        public void setGrp2Id(String grp2Id) {
            this.grp2Id = grp2Id;
        }

        public String getLnkId() {
            return lnkId;
        }

        public void setLnkId(String lnkId) {
            this.lnkId = lnkId;
        }

        public String getEtkId() {
            return etkId;
        }

        public void setEtkId(String etkId) {
            this.etkId = etkId;
        }

        public String getOe() {
            return oe;
        }

        public void setOe(String oe) {
            this.oe = oe;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getTcd_mod3_id() {
            return tcd_mod3_id;
        }

        public void setTcd_mod3_id(String tcd_mod3_id) {
            this.tcd_mod3_id = tcd_mod3_id;
        }

        public String getU_mobile() {
            return u_mobile;
        }

        public void setU_mobile(String u_mobile) {
            this.u_mobile = u_mobile;
        }
    }
}
