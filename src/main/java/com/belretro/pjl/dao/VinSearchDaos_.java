/*
 * Describes the VinSearchDaos entity to ObjectBox: its name, entity id 42, four Property
 * descriptors, the id getter and the cursor factory. All are static singletons created when the
 * class loads, and each getter returns one of them. Static initializers run in textual order.
 * __INSTANCE therefore comes before the properties that point to it, and __ALL_PROPERTIES and
 * __ID_PROPERTY come after them, or they would hold nulls.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VinSearchDaos".
 */
public final class VinSearchDaos_ implements EntityInfo<VinSearchDaos> {
    public static final String __DB_NAME = "VinSearchDaos";
    public static final int __ENTITY_ID = 42;
    public static final String __ENTITY_NAME = "VinSearchDaos";

    public static final Class<VinSearchDaos> __ENTITY_CLASS = VinSearchDaos.class;

    public static final CursorFactory<VinSearchDaos> __CURSOR_FACTORY = new VinSearchDaosCursor.Factory();

    static final VinSearchDaosIdGetter __ID_GETTER = new VinSearchDaosIdGetter();

    public final static VinSearchDaos_ __INSTANCE = new VinSearchDaos_();

    /**
     * Ordinals 0 to 3 give each property's position in __ALL_PROPERTIES. Ids 1 to 4 are what
     * VinSearchDaosCursor passes to the store, with id as the long key.
     */
    public final static Property<VinSearchDaos> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<VinSearchDaos> data = new Property<>(__INSTANCE, 1, 2, String.class, "data");

    public final static Property<VinSearchDaos> vin = new Property<>(__INSTANCE, 2, 3, String.class, "vin");

    public final static Property<VinSearchDaos> time = new Property<>(__INSTANCE, 3, 4, String.class, "time");

    @Override
    public Class<VinSearchDaos> getEntityClass() {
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
    public Property<VinSearchDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<VinSearchDaos> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VinSearchDaos> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VinSearchDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Goes through getId() rather than a field, matching how VinSearchDaosCursor reads and writes
     * the key.
     */
    static final class VinSearchDaosIdGetter implements IdGetter<VinSearchDaos> {
        @Override
        public long getId(VinSearchDaos object) {
            return object.getId();
        }
    }

    /** Properties of entity "VinSearchDaos" */
    public final static Property<VinSearchDaos>[] __ALL_PROPERTIES = new Property[]{
        id,
        data,
        vin,
        time
    };

    public final static Property<VinSearchDaos> __ID_PROPERTY = id;

}
