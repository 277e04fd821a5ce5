/*
 * Maps one news record for ObjectBox. It is the @Entity class whose @Id field the store fills in,
 * and its plain accessors are what NewsDaosCursor.put reads.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class NewsDaos {

    private String art_id;
    /**
     * Its accessors are isClick and setClick, and NewsDaosCursor.put calls isClick() to read it.
     */
    private boolean isClick;
    private String first_id, first_art_id, top_id;
    /**
     * This field is public because NewsDaosCursor.put assigns it directly. It stays 0 until a put
     * returns an id.
     */
    @Id
    public long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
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

    public String getFirst_art_id() {
        return first_art_id;
    }

    public void setFirst_art_id(String first_art_id) {
        this.first_art_id = first_art_id;
    }

    public String getTop_id() {
        return top_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }
}
