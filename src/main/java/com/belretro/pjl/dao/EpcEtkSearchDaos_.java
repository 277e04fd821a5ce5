/*
 * Describes EpcEtkSearchDaos to ObjectBox: its names, entity ID, class, cursor factory, ID getter,
 * and the three properties, a long ID and two strings. EpcEtkSearchDaosCursor reads the property
 * IDs from these constants. The static fields must keep their order, so that __INSTANCE exists
 * before the properties and the properties exist before __ALL_PROPERTIES.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for "EpcEtkSearchDaos".
 */
public final class EpcEtkSearchDaos_ implements EntityInfo<EpcEtkSearchDaos> {
    public static final String __DB_NAME = "EpcEtkSearchDaos";

    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "EpcEtkSearchDaos";

    public static final Class<EpcEtkSearchDaos> __ENTITY_CLASS = EpcEtkSearchDaos.class;

    public static final CursorFactory<EpcEtkSearchDaos> __CURSOR_FACTORY = new EpcEtkSearchDaosCursor.Factory();

    static final EpcEtkSearchDaosIdGetter __ID_GETTER = new EpcEtkSearchDaosIdGetter();

    /**
     * Created before the Property fields that take it as their entity, since static initializers
     * run top to bottom.
     */
    public final static EpcEtkSearchDaos_ __INSTANCE = new EpcEtkSearchDaos_();

    /**
     * Ordinal 0, property ID 1, flagged as the ID, so its value goes through the put ID argument
     * instead of a string slot.
     */
    public final static Property<EpcEtkSearchDaos> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * etk_id has ordinal 1 and property ID 2, and word has ordinal 2 and ID 3; the cursor uses
     * only the IDs, 2 and 3.
     */
    public final static Property<EpcEtkSearchDaos> etk_id = new Property<>(__INSTANCE, 1, 2, String.class, "etk_id");

    public final static Property<EpcEtkSearchDaos> word = new Property<>(__INSTANCE, 2, 3, String.class, "word");


    /**
     * In ordinal order; it must follow the three property fields or it would hold nulls.
     */
    public final static Property<EpcEtkSearchDaos> __ALL_PROPERTIES[] = new Property[]{
            id,
            etk_id,
            word
    };

    public final static Property<EpcEtkSearchDaos> __ID_PROPERTY = id;

    @Override
    public Class<EpcEtkSearchDaos> getEntityClass() {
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
    public CursorFactory<EpcEtkSearchDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EpcEtkSearchDaos> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<EpcEtkSearchDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<EpcEtkSearchDaos> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class EpcEtkSearchDaosIdGetter implements IdGetter<EpcEtkSearchDaos> {
        @Override
        public long getId(EpcEtkSearchDaos entity) {
            // Reads through getId, the counterpart of setId in the cursor's put.
            return entity.getId();
        }
    }


}
