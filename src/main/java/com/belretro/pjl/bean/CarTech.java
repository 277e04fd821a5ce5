/*
 * Holds one group record: four Strings and an int children value, each with a plain getter and
 * setter and no checks.
 */
package com.belretro.pjl.bean;

public class CarTech {

    private String grp1_id;
    private String grp1_name;
    private String pmg_parent;
    private String grp_img;
    /**
     * An int, so it reads 0 until set, and an unset value cannot be told apart from a stored 0.
     */
    private int children;

    public String getGrp1_id() {
        return grp1_id;
    }

    public void setGrp1_id(String grp1_id) {
        this.grp1_id = grp1_id;
    }

    public String getGrp1_name() {
        return grp1_name;
    }

    public void setGrp1_name(String grp1_name) {
        this.grp1_name = grp1_name;
    }

    public String getPmg_parent() {
        return pmg_parent;
    }

    public void setPmg_parent(String pmg_parent) {
        this.pmg_parent = pmg_parent;
    }

    public String getGrp_img() {
        return grp_img;
    }

    public void setGrp_img(String grp_img) {
        this.grp_img = grp_img;
    }

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }
}
