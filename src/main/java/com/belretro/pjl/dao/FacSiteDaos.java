/*
 * Entity that ObjectBox stores as a long ID and two nullable strings, upid and facPart;
 * FacSiteDaosCursor reads and writes them through these accessors.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class FacSiteDaos {
    /**
     * An id of 0 marks a new object; a put assigns the ID and writes it back through setId.
     */
    @Id
    private long id;

    private String upid;

    private String facPart;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFacPart() {
        return facPart;
    }

    public void setFacPart(String facPart) {
        this.facPart = facPart;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }
}
