/*
 * ObjectBox entity holding two nullable strings, puc_id and car_checked, behind getters and
 * setters; CarCheckDaosCursor reads them through the getters and writes the stored id straight
 * into the public id field.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CarCheckDaos {
    @Id
    public long id;
    private String puc_id;
    private String car_checked;

    public String getPuc_id() {
        return puc_id;
    }

    public void setPuc_id(String puc_id) {
        this.puc_id = puc_id;
    }

    public String getCar_checked() {
        return car_checked;
    }

    public void setCar_checked(String car_checked) {
        this.car_checked = car_checked;
    }
}
