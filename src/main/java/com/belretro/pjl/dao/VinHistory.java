/*
 * Entity storing one text string under a store-assigned id.
 */
package com.belretro.pjl.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class VinHistory {
    @Id
    public long id;
    public String text;
}
