/*
 * Keeps a string pur_id, a click flag and a string first_id under a long key as an ObjectBox
 * entity. The data fields are private, so PurchaseDaosCursor reads them through the getters below.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class PurchaseDaos {

    @Id
    public long id;

    private String pur_id;

    private boolean isClick;

    private String first_id;

    public String getPur_id() {
        return pur_id;
    }

    public void setPur_id(String pur_id) {
        this.pur_id = pur_id;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getFirst_id() {
        return first_id;
    }

    public void setFirst_id(String first_id) {
        this.first_id = first_id;
    }

}
