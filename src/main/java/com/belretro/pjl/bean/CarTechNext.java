/*
 * Holds one PartBean record together with a list of ChildBean group entries, and runs no logic.
 * ChildBean is the object that CarTechMultipleItem wraps for display.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class CarTechNext {

    private PartBean part;
    /**
     * The list is null until set. getChild returns this same reference, so changes made through it
     * show up in this object.
     */
    private List<ChildBean> child;

    public PartBean getPart() {
        return part;
    }

    public void setPart(PartBean part) {
        this.part = part;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public static class PartBean {

        private String pmg_second;
        private String pmg_diagram;

        public String getPmg_second() {
            return pmg_second;
        }

        public void setPmg_second(String pmg_second) {
            this.pmg_second = pmg_second;
        }

        public String getPmg_diagram() {
            return pmg_diagram;
        }

        public void setPmg_diagram(String pmg_diagram) {
            this.pmg_diagram = pmg_diagram;
        }
    }

    /**
     * Every ChildBean field is a String, grp2_id included, so any numeric use needs parsing by the
     * caller. title is a separate field from grp2_name, and neither is filled from the other.
     */
    public static class ChildBean {

        private String grp2_name;
        private String grp2_id;
        private String grp_img;
        private String title;
        private String grp2_notice;

        public String getGrp2_id() {
            return grp2_id;
        }

        public void setGrp2_id(String grp2_id) {
            this.grp2_id = grp2_id;
        }

        public String getGrp2_name() {
            return grp2_name;
        }

        public void setGrp2_name(String grp2_name) {
            this.grp2_name = grp2_name;
        }

        public String getGrp_img() {
            return grp_img;
        }

        public void setGrp_img(String grp_img) {
            this.grp_img = grp_img;
        }

        public String getGrp2_notice() {
            return grp2_notice;
        }

        public void setGrp2_notice(String grp2_notice) {
            this.grp2_notice = grp2_notice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
