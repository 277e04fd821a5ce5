/*
 * Stores one search word per ObjectBox object, grouped by the etk_id string so that several search
 * boxes keep separate histories in one box.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A searched word; etk_id names the search box it belongs to (SearchHistoryStore).
 */
@Entity
public class EpcEtkSearchDaos {
    /**
     * Left at 0 for a new object, and ObjectBox assigns the id on put.
     */
    @Id
    private long id;
    private String etk_id;
    private String word;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEtk_id() {
        return etk_id;
    }

    public void setEtk_id(String etk_id) {
        this.etk_id = etk_id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
