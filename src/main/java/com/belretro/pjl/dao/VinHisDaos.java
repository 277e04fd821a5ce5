package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;

@Entity
public class VinHisDaos {
    /**
     * Leave at 0 to have put assign a new ID, which is written back here.
     */
    public long id;
    public String text;

}
