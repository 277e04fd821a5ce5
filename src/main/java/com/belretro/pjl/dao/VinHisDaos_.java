/*
 * Describes the VinHisDaos entity to ObjectBox: its name, entity id 32, two Property descriptors,
 * the id getter and the cursor factory. All of these are static singletons made when the class
 * loads, and the getters return them unchanged. Declaration order matters because static
 * initializers run top to bottom. __INSTANCE must come before the properties that reference it,
 * and __ALL_PROPERTIES and __ID_PROPERTY must follow them, or they would read null.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VinHisDaos".
 */
public final class VinHisDaos_ implements EntityInfo<VinHisDaos> {
    public static final String __DB_NAME = "VinHisDaos";
    public static final int __ENTITY_ID = 32;
    public static final String __ENTITY_NAME = "VinHisDaos";

    public static final Class<VinHisDaos> __ENTITY_CLASS = VinHisDaos.class;

    public static final CursorFactory<VinHisDaos> __CURSOR_FACTORY = new VinHisDaosCursor.Factory();

    static final VinHisDaosIdGetter __ID_GETTER = new VinHisDaosIdGetter();

    public final static VinHisDaos_ __INSTANCE = new VinHisDaos_();

    public final static Property<VinHisDaos> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * Property id 2 is the value VinHisDaosCursor reads into __ID_text to tag the text slot on
     * put.
     */
    public final static Property<VinHisDaos> text = new Property<>(__INSTANCE, 1, 2, String.class, "text");

    @Override
    public Class<VinHisDaos> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<VinHisDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<VinHisDaos> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VinHisDaos> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VinHisDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the public id field; VinHisDaosCursor.getId goes through this.
     */
    static final class VinHisDaosIdGetter implements IdGetter<VinHisDaos> {
        @Override
        public long getId(VinHisDaos object) {
            return object.id;
        }
    }

    /** Properties of entity "VinHisDaos" */
    public final static Property<VinHisDaos>[] __ALL_PROPERTIES = new Property[]{
        id,
        text
    };

    public final static Property<VinHisDaos> __ID_PROPERTY = id;

}
