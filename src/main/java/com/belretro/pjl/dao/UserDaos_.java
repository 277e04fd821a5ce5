/*
 * Describes the UserDaos entity to ObjectBox: its store name, entity id, seven Property
 * descriptors, and the objects the store uses to read ids and open cursors. Every field is static
 * and built once when the class loads, and each getter returns one of those shared objects. The
 * Property fields point back to __INSTANCE, so __INSTANCE must be initialized before them.
 * __ALL_PROPERTIES and __ID_PROPERTY are declared after the properties because static initializers
 * run top to bottom, and earlier placement would capture nulls.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserDaos".
 */
public final class UserDaos_ implements EntityInfo<UserDaos> {
    public static final String __DB_NAME = "UserDaos";
    public static final int __ENTITY_ID = 31;
    public static final String __ENTITY_NAME = "UserDaos";

    public static final Class<UserDaos> __ENTITY_CLASS = UserDaos.class;

    public static final CursorFactory<UserDaos> __CURSOR_FACTORY = new UserDaosCursor.Factory();

    static final UserDaosIdGetter __ID_GETTER = new UserDaosIdGetter();

    public final static UserDaos_ __INSTANCE = new UserDaos_();

    /**
     * Each Property takes this entity info, a zero-based ordinal and a one-based property id; id
     * is flagged as the id property and has Java type long.
     */
    public final static Property<UserDaos> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<UserDaos> u_id = new Property<>(__INSTANCE, 1, 2, String.class, "u_id");

    public final static Property<UserDaos> u_name = new Property<>(__INSTANCE, 2, 3, String.class, "u_name");

    public final static Property<UserDaos> u_mobliechk = new Property<>(__INSTANCE, 3, 4, String.class, "u_mobliechk");

    public final static Property<UserDaos> token = new Property<>(__INSTANCE, 4, 5, String.class, "token");

    public final static Property<UserDaos> login_token = new Property<>(__INSTANCE, 5, 6, String.class, "login_token");

    public final static Property<UserDaos> text = new Property<>(__INSTANCE, 6, 7, String.class, "text");

    @Override
    public Class<UserDaos> getEntityClass() {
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
    public Property<UserDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<UserDaos> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserDaos> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the public id field directly; getIdGetter returns the one static instance of this
     * class.
     */
    static final class UserDaosIdGetter implements IdGetter<UserDaos> {
        @Override
        public long getId(UserDaos object) {
            return object.id;
        }
    }

    /** Properties of entity "UserDaos" */
    public final static Property<UserDaos>[] __ALL_PROPERTIES = new Property[]{
        id,
        u_id,
        u_name,
        u_mobliechk,
        token,
        login_token,
        text
    };

    /**
     * Same object as id, not a copy; getIdProperty returns it.
     */
    public final static Property<UserDaos> __ID_PROPERTY = id;

}
