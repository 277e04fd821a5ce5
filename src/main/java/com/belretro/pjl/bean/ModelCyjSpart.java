/*
 * Holds one part group of a model as three read-only strings: its id, name and image. Unset fields
 * return null.
 */
package com.belretro.pjl.bean;

/**
 * A part group of a model.
 */
public class ModelCyjSpart {
    private String spartid;
    private String part_name;
    private String part_img;

    public String getSpartid() {
        return spartid;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart_img() {
        return part_img;
    }
}
