/*
 * Holds eight String fields named like the model fields of ModelDes (mod3_id, brand, make, mod2
 * and mod3 names, start and end years), with plain getters and setters and no checks. Implementing
 * Serializable lets a whole instance be written with Java serialization. No serialVersionUID is
 * declared, so the runtime derives one from the class shape; adding, removing or renaming a field
 * makes previously serialized copies fail to read back.
 */
package com.belretro.pjl.bean;

import java.io.Serializable;

public class ModelBean implements Serializable {

    private String mod3_id;
    private String brand_id;
    private String brand_name;
    private String make_name;
    private String mod2_name;
    private String mod3_name;
    private String mod3_start_year;
    private String mod3_end_year;

    public String getMod3_id() {
        return mod3_id;
    }

    public void setMod3_id(String mod3_id) {
        this.mod3_id = mod3_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
    }

    public String getMod2_name() {
        return mod2_name;
    }

    public void setMod2_name(String mod2_name) {
        this.mod2_name = mod2_name;
    }

    public String getMod3_name() {
        return mod3_name;
    }

    public void setMod3_name(String mod3_name) {
        this.mod3_name = mod3_name;
    }

    public String getMod3_start_year() {
        return mod3_start_year;
    }

    public void setMod3_start_year(String mod3_start_year) {
        this.mod3_start_year = mod3_start_year;
    }

    public String getMod3_end_year() {
        return mod3_end_year;
    }

    public void setMod3_end_year(String mod3_end_year) {
        this.mod3_end_year = mod3_end_year;
    }
}
