/*
 * Entity with a long id key and one text string, stored through VinHisDaos_ and VinHisDaosCursor.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class VinHisDaos {
    @Id
    public long id;
    public String text;

}
