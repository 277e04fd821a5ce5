/*
 * Describes MsgDao to ObjectBox as one EntityInfo: the static fields carry the entity's names, its
 * cursor factory, an id getter and five Property objects, and each getter method hands back the
 * matching static field. The class creates its single __INSTANCE itself, and every Property is
 * built with that instance as owner. The static fields therefore must keep their present order,
 * with __INSTANCE declared before the properties, or the properties would be built with a null
 * owner.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity metadata for MsgDao, the older form of MMsgDaos; MyObjectBox does not register it.
 */
public final class MsgDao_ implements EntityInfo<MsgDao> {
    public static final Class<MsgDao> __ENTITY_CLASS = MsgDao.class;
    public static final String __DB_NAME = "MsgDao";

    public static final String __ENTITY_NAME = "MsgDao";

    public static final int __ENTITY_ID = 40;
    public static final CursorFactory<MsgDao> __CURSOR_FACTORY = new MsgDaoCursor.Factory();

    static final MsgDaoIdGetter __ID_GETTER = new MsgDaoIdGetter();

    public final static MsgDao_ __INSTANCE = new MsgDao_();

    /**
     * The first number is each property's position in __ALL_PROPERTIES (0 to 4) and the second its
     * property id (1 to 5); the trailing true marks id as the key property.
     */
    public final static Property<MsgDao> id =
            new Property<MsgDao>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<MsgDao> peer =
            new Property<MsgDao>(__INSTANCE, 1, 2, String.class, "peer");

    public final static Property<MsgDao> msgId =
            new Property<MsgDao>(__INSTANCE, 2, 3, String.class, "msgId");

    public final static Property<MsgDao> fromUser =
            new Property<MsgDao>(__INSTANCE, 3, 4, String.class, "fromUser");

    public final static Property<MsgDao> msgTime =
            new Property<MsgDao>(__INSTANCE, 4, 5, long.class, "msgTime");

    /**
     * The order here matches the ordinals given above, and __ID_PROPERTY points at element 0.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MsgDao>[] __ALL_PROPERTIES = new Property[]{
            id,
            peer,
            msgId,
            fromUser,
            msgTime
    };

    public final static Property<MsgDao> __ID_PROPERTY = id;

    @Override
    public Class<MsgDao> getEntityClass() {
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
    public Property<MsgDao>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MsgDao> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MsgDao> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MsgDao> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly, with no accessor call.
     */
    static final class MsgDaoIdGetter implements IdGetter<MsgDao> {
        @Override
        public long getId(MsgDao object) {
            return object.id;
        }
    }

}
