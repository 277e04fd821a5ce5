/*
 * Describes the stored FriendDaos entity to ObjectBox: its name, entity id 25 and 28 properties.
 * Each property is a Property built with the shared instance, an index (0–27), a model property id
 * (1–28), a Java type and a name, and can be used when building queries. Static fields initialize
 * top to bottom, so __INSTANCE must stay above the properties that receive it, and
 * __ALL_PROPERTIES must stay below them or it would hold nulls. uid is the key, read straight from
 * the object's uid field through FriendDaosIdGetter, and the overridden getters hand these static
 * values to the library.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FriendDaos". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FriendDaos_ implements EntityInfo<FriendDaos> {
/**
 * Table name; getDbName returns the same literal rather than this constant, so a rename must
 * change both.
 */
public static final String __DB_NAME = "FriendDaos";

/**
 * Entity id in the model; getEntityId returns the literal 25, so the two must be kept equal.
 */
public static final int __ENTITY_ID = 25;

public static final String __ENTITY_NAME = "FriendDaos";

public static final Class<FriendDaos> __ENTITY_CLASS = FriendDaos.class;

// Created before the properties, which reference it.
public static final FriendDaos_ __INSTANCE = new FriendDaos_();

/**
 * Key property: index 0, property id 1, the true flag marks it as the id, and its database name is
 * "uid".
 */
public static final Property<FriendDaos> uid =
        new Property<>(FriendDaos_.__INSTANCE, 0, 1, long.class, "uid", true, "uid");

/**
 * A String column, not the key; the numeric key is uid.
 */
public static final Property<FriendDaos> id = new Property<>(FriendDaos_.__INSTANCE, 1, 2, String.class, "id");

public static final Property<FriendDaos> code =
        new Property<>(FriendDaos_.__INSTANCE, 2, 3, String.class, "code");

public static final Property<FriendDaos> u_name =
        new Property<>(FriendDaos_.__INSTANCE, 3, 4, String.class, "u_name");

public static final Property<FriendDaos> nick =
        new Property<>(FriendDaos_.__INSTANCE, 4, 5, String.class, "nick");

public static final Property<FriendDaos> sex =
        new Property<>(FriendDaos_.__INSTANCE, 5, 6, String.class, "sex");

public static final Property<FriendDaos> birthday =
        new Property<>(FriendDaos_.__INSTANCE, 6, 7, String.class, "birthday");

public static final Property<FriendDaos> company =
        new Property<>(FriendDaos_.__INSTANCE, 7, 8, String.class, "company");

public static final Property<FriendDaos> post =
        new Property<>(FriendDaos_.__INSTANCE, 8, 9, String.class, "post");

public static final Property<FriendDaos> email =
        new Property<>(FriendDaos_.__INSTANCE, 9, 10, String.class, "email");

public static final Property<FriendDaos> mobile =
        new Property<>(FriendDaos_.__INSTANCE, 10, 11, String.class, "mobile");

public static final Property<FriendDaos> address =
        new Property<>(FriendDaos_.__INSTANCE, 11, 12, String.class, "address");

public static final Property<FriendDaos> avatar =
        new Property<>(FriendDaos_.__INSTANCE, 12, 13, String.class, "avatar");

public static final Property<FriendDaos> sign = new Property<>(FriendDaos_.__INSTANCE, 13, 14, String.class, "sign");

public static final Property<FriendDaos> statement =
        new Property<>(FriendDaos_.__INSTANCE, 14, 15, String.class, "statement");

public static final Property<FriendDaos> num = new Property<>(FriendDaos_.__INSTANCE, 15, 16, String.class, "num");

public static final Property<FriendDaos> oldNum =
        new Property<>(FriendDaos_.__INSTANCE, 16, 17, String.class, "oldNum");

public static final Property<FriendDaos> username =
        new Property<>(FriendDaos_.__INSTANCE, 17, 18, String.class, "username");

public static final Property<FriendDaos> status =
        new Property<>(FriendDaos_.__INSTANCE, 18, 19, String.class, "status");

public static final Property<FriendDaos> sexstr =
        new Property<>(FriendDaos_.__INSTANCE, 19, 20, String.class, "sexstr");

public static final Property<FriendDaos> nick_short =
        new Property<>(FriendDaos_.__INSTANCE, 20, 21, String.class, "nick_short");

public static final Property<FriendDaos> isfriend =
        new Property<>(FriendDaos_.__INSTANCE, 21, 22, String.class, "isfriend");

/**
 * The only non-String properties are uid, isUser, timestamp, time and itemType; this one is
 * boolean.
 */
public static final Property<FriendDaos> isUser =
        new Property<>(FriendDaos_.__INSTANCE, 22, 23, boolean.class, "isUser");

public static final Property<FriendDaos> lastMessage =
        new Property<>(FriendDaos_.__INSTANCE, 23, 24, String.class, "lastMessage");

public static final Property<FriendDaos> timestamp =
        new Property<>(FriendDaos_.__INSTANCE, 24, 25, long.class, "timestamp");

public static final Property<FriendDaos> time =
        new Property<>(FriendDaos_.__INSTANCE, 25, 26, long.class, "time");

public static final Property<FriendDaos> content =
        new Property<>(FriendDaos_.__INSTANCE, 26, 27, String.class, "content");

/**
 * Highest index (27) and property id (28) of this entity.
 */
public static final Property<FriendDaos> itemType =
        new Property<>(FriendDaos_.__INSTANCE, 27, 28, int.class, "itemType");

        /**
         * Array order matches each property's index, so __ALL_PROPERTIES[i] has index i; a generic
         * array can't be created directly, hence the raw array and the suppressed warning.
         */
        @SuppressWarnings("unchecked")
public static final Property<FriendDaos>[] __ALL_PROPERTIES = new Property[]{
        uid, id, code, u_name, nick, sex, birthday, company, post, email, mobile, address, avatar, sign, statement, num, oldNum, username, status, sexstr, nick_short, isfriend, isUser, lastMessage, timestamp, time, content, itemType
        };

/**
 * uid is the key property that getIdProperty returns.
 */
public static final Property<FriendDaos> __ID_PROPERTY = uid;

/**
 * Factory handed out by getCursorFactory for creating FriendDaos cursors.
 */
public static final CursorFactory<FriendDaos> __CURSOR_FACTORY = new FriendDaosCursor.Factory();

@Override
public Class<FriendDaos> getEntityClass() {
        return FriendDaos.class;
        }

@Override
public String getEntityName() {
        return "FriendDaos";
        }

@Override
public int getEntityId() {
        return 25;
        }

public Property<FriendDaos> getIdProperty() {
        return __ID_PROPERTY;
        }

@Override
public Property<FriendDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
        }

@Override
public CursorFactory<FriendDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
        }

@Override
public IdGetter<FriendDaos> getIdGetter() {
        return __ID_GETTER;
        }

/**
 * Reads the key from the public uid field directly, so passing a null object throws.
 */
static final class FriendDaosIdGetter implements IdGetter<FriendDaos> {
    @Override
    public long getId(FriendDaos object) {
        return object.uid;
    }
}

static final FriendDaosIdGetter __ID_GETTER = new FriendDaosIdGetter();

/**
 * Same literal as __DB_NAME and getEntityName.
 */
@Override
public String getDbName() {
        return "FriendDaos";
        }

}
