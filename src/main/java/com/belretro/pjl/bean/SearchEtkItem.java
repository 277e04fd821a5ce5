/*
 * Describes one search result item: position, product, group and etk id and name strings, a list
 * of picture strings and a num list. The class and its nested NumBean both implement Serializable,
 * so an item can travel through Java serialization. num is declared as a list of Object, so its
 * elements carry no static type, and callers must check each one before casting.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;
import java.util.List;

public class SearchEtkItem  implements Serializable{

    /**
     * weizhi and weizhi_name are separate fields; setting one does not update the other.
     */
    private String weizhi;
    private String pro_id;
    private String grp2_id;
    private String grp1_name;
    private String grp2_name;
    private String pro_name;
    private String etk_id;
    private String weizhi_name;
    /**
     * Elements are untyped Object. Every element stored here must itself be serializable, or
     * serializing the SearchEtkItem fails.
     */
    private List<Object> num;
    private List<String> pic;

    public String getWeizhi() {
        return weizhi;
    }

    public void setWeizhi(String weizhi) {
        this.weizhi = weizhi;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getGrp2_id() {
        return grp2_id;
    }

    public void setGrp2_id(String grp2_id) {
        this.grp2_id = grp2_id;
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

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getEtk_id() {
        return etk_id;
    }

    public void setEtk_id(String etk_id) {
        this.etk_id = etk_id;
    }

    public String getWeizhi_name() {
        return weizhi_name;
    }

    public void setWeizhi_name(String weizhi_name) {
        this.weizhi_name = weizhi_name;
    }

    public List<Object> getNum() {
        return num;
    }

    public void setNum(List<Object> num) {
        this.num = num;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    /**
     * Holds a factory and display string pair, with plain accessors and no conversion between the
     * two.
     */
    public static class NumBean implements Serializable {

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
}
