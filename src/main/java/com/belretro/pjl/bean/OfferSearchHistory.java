/*
 * Groups three independently set lists, holding Band, AreaBean and PartSearch items, behind plain
 * accessors. Nothing links the three lists or checks their contents, and each list reads as null
 * until its setter is called.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class OfferSearchHistory {

    private List<Band> brand;
    private List<AreaBean> area;
    private List<PartSearch> part;

    public List<Band> getBrand() {
        return brand;
    }

    public void setBrand(List<Band> brand) {
        this.brand = brand;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public List<PartSearch> getPart() {
        return part;
    }

    public void setPart(List<PartSearch> part) {
        this.part = part;
    }

    /**
     * Static nested holder of three Strings, pc_pid, pc_name and pc_id; no relation between pc_pid
     * and pc_id is checked or enforced here.
     */
    public static class AreaBean {

        private String pc_pid;
        private String pc_name;
        private String pc_id;

        public String getPc_name() {
            return pc_name;
        }

        public void setPc_name(String pc_name) {
            this.pc_name = pc_name;
        }

        public String getPc_pid() {
            return pc_pid;
        }

        public void setPc_pid(String pc_pid) {
            this.pc_pid = pc_pid;
        }

        public String getPc_id() {
            return pc_id;
        }

        public void setPc_id(String pc_id) {
            this.pc_id = pc_id;
        }
    }
}
