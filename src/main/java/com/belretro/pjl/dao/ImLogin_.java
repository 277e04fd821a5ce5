/*
 * Describes the ImLogin entity to the ObjectBox store: its database and entity names, its numeric
 * entity id, how to read an object's id, which cursor factory builds readers and writers, and one
 * Property per stored field. Queries refer to the static Property fields. The store reaches
 * everything else through the EntityInfo getters on the single __INSTANCE. Because each static
 * field depends on ones above it, Java's top-to-bottom static initialization order must be kept.
 */
package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ImLogin_ implements EntityInfo<ImLogin> {
  public static final String __DB_NAME = "ImLogin";

  public static final int __ENTITY_ID = 11;

  public static final String __ENTITY_NAME = "ImLogin";

  public static final Class<ImLogin> __ENTITY_CLASS = ImLogin.class;

  /**
   * The store asks for this factory through getCursorFactory whenever it needs an ImLogin cursor
   * for a transaction.
   */
  public static final CursorFactory<ImLogin> __CURSOR_FACTORY = new ImLoginCursor.Factory();

  static final ImLoginIdGetter __ID_GETTER = new ImLoginIdGetter();

  /**
   * Built before the Property fields below because each Property constructor receives it; declared
   * after them, every Property would be given null.
   */
  public static final ImLogin_ __INSTANCE = new ImLogin_();

  /**
   * Arguments are the owner, the position in __ALL_PROPERTIES, the property id, the Java type and
   * the name; the trailing true and "id" mark this as the id property.
   */
  public static final Property<ImLogin> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<ImLogin> myuid = new Property<>(__INSTANCE, 1, 2, String.class, "myuid");

  public static final Property<ImLogin> shopId = new Property<>(__INSTANCE, 2, 3, String.class, "shopId");

  /**
   * Kept as an int rather than a boolean, so callers store numeric values here, as with
   * isAnonymous.
   */
  public static final Property<ImLogin> isNewUser = new Property<>(__INSTANCE, 3, 4, int.class, "isNewUser");

  public static final Property<ImLogin> isAnonymous = new Property<>(__INSTANCE, 4, 5, int.class, "isAnonymous");

  public static final Property<ImLogin> token = new Property<>(__INSTANCE, 5, 6, String.class, "token");

  public static final Property<ImLogin> userId = new Property<>(__INSTANCE, 6, 7, String.class, "userId");

  /**
   * Must follow every Property declaration or its entries would still be null; its order matches
   * each Property's position argument, 0 through 6.
   */
  public static final Property<ImLogin>[] __ALL_PROPERTIES = new Property[]{
      id,
      myuid,
      shopId,
      isNewUser,
      isAnonymous,
      token,
      userId
  };

  public static final Property<ImLogin> __ID_PROPERTY = id;

  @Override
  public Class<ImLogin> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<ImLogin>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<ImLogin> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<ImLogin> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ImLogin> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class ImLoginIdGetter implements IdGetter<ImLogin> {
    @Override
    public long getId(ImLogin object) {
      return object.id;
    }
  }
}
