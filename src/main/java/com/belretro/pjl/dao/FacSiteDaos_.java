/*
 * Describes FacSiteDaos to ObjectBox: its names, entity ID, class, cursor factory, ID getter, and
 * Property objects for id, upid and facPart. FacSiteDaosCursor takes its property IDs from the
 * upid and facPart constants. The static fields rely on declaration order: the instance comes
 * before the properties, and the properties come before the array.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for "FacSiteDaos".
 */
public final class FacSiteDaos_ implements EntityInfo<FacSiteDaos> {
    public static final String __DB_NAME = "FacSiteDaos";

    public static final int __ENTITY_ID = 24;

    public static final String __ENTITY_NAME = "FacSiteDaos";

    public static final Class<FacSiteDaos> __ENTITY_CLASS = FacSiteDaos.class;

    public static final CursorFactory<FacSiteDaos> __CURSOR_FACTORY = new FacSiteDaosCursor.Factory();

    static final FacSiteDaosIdGetter __ID_GETTER = new FacSiteDaosIdGetter();

    /**
     * Must precede the properties, since each Property receives it as its entity during static
     * initialization.
     */
    public final static FacSiteDaos_ __INSTANCE = new FacSiteDaos_();

    /**
     * Ordinal 0, property ID 1 and the ID flag; this value is passed as the put ID, not as a field
     * value.
     */
    public final static Property<FacSiteDaos> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * upid has ordinal 1 and property ID 2, and facPart has ordinal 2 and ID 3; the cursor uses
     * only the IDs.
     */
    public final static Property<FacSiteDaos> upid = new Property<>(__INSTANCE, 1, 2, String.class, "upid");

    public final static Property<FacSiteDaos> facPart = new Property<>(__INSTANCE, 2, 3, String.class, "facPart");


    /**
     * In ordinal order and declared after the properties, so that no element is null.
     */
    public final static Property<FacSiteDaos> __ALL_PROPERTIES[] = new Property[]{
            id,
            upid,
            facPart
    };

    public final static Property<FacSiteDaos> __ID_PROPERTY = id;

    @Override
    public Class<FacSiteDaos> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<FacSiteDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FacSiteDaos> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<FacSiteDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<FacSiteDaos> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class FacSiteDaosIdGetter implements IdGetter<FacSiteDaos> {
        @Override
        public long getId(FacSiteDaos entity) {
            // Reads through getId, the counterpart of setId in FacSiteDaosCursor.put.
            return entity.getId();
        }
    }


}
