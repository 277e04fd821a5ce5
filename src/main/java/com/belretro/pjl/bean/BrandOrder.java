package com.belretro.pjl.bean;

import java.util.List;

/**
 * A request started from another site: brand, part name and number, remark and pictures.
 */
public class BrandOrder {
    private int brand_id;
    private String brand_name;
    private String pro_name;
    private String pro_number;
    private String remark;
    private List<String> pics;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_number() {
        return pro_number;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getPics() {
        return pics;
    }
}
