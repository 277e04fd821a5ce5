/*
 * Describes MMsgDaos to ObjectBox: its name, entity number 41, five ordered properties, the id
 * property, an id getter and the cursor factory. MyObjectBox.builder registers __INSTANCE, and
 * MMsgDaosCursor reads its property ids and __ID_GETTER from here. These numbers must agree with
 * buildEntityMMsgDaos.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MMsgDaos_ implements EntityInfo<MMsgDaos> {
    public static final Class<MMsgDaos> __ENTITY_CLASS = MMsgDaos.class;
    public static final String __DB_NAME = "MMsgDaos";

    public static final String __ENTITY_NAME = "MMsgDaos";

    /**
     * Must equal the 41 passed to entityBuilder.id in buildEntityMMsgDaos.
     */
    public static final int __ENTITY_ID = 41;
    public static final CursorFactory<MMsgDaos> __CURSOR_FACTORY = new MMsgDaosCursor.Factory();

    static final MMsgDaosIdGetter __ID_GETTER = new MMsgDaosIdGetter();

    /**
     * Static fields initialize in text order, and every Property below passes __INSTANCE, so this
     * line has to stay above them or they would receive null.
     */
    public final static MMsgDaos_ __INSTANCE = new MMsgDaos_();


    /**
     * The arguments are ordinal 0 to 4 and property number 1 to 5. The true marks id as the id
     * property, the one __ID_PROPERTY names.
     */
    public final static Property<MMsgDaos> id =
            new Property<MMsgDaos>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<MMsgDaos> peer =
            new Property<MMsgDaos>(__INSTANCE, 1, 2, String.class, "peer");

    public final static Property<MMsgDaos> msgId =
            new Property<MMsgDaos>(__INSTANCE, 2, 3, String.class, "msgId");

    public final static Property<MMsgDaos> fromUser =
            new Property<MMsgDaos>(__INSTANCE, 3, 4, String.class, "fromUser");

    public final static Property<MMsgDaos> msgTime =
            new Property<MMsgDaos>(__INSTANCE, 4, 5, long.class, "msgTime");


    /**
     * Listed in ordinal order, from 0 for id through 4 for msgTime.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MMsgDaos>[] __ALL_PROPERTIES = new Property[]{
            id,
            peer,
            msgId,
            fromUser,
            msgTime
    };

    public final static Property<MMsgDaos> __ID_PROPERTY = id;

    @Override
    public Class<MMsgDaos> getEntityClass() {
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
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MMsgDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MMsgDaos> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MMsgDaos> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MMsgDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Reads the public id field directly rather than through getId.
     */
    static final class MMsgDaosIdGetter implements IdGetter<MMsgDaos> {
        @Override
        public long getId(MMsgDaos object) {
            return object.id;
        }
    }

}
