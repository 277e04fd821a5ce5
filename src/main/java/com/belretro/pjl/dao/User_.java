/*
 * Describes the User entity to the ObjectBox store: its names, entity id, id getter, cursor
 * factory and one Property per stored field. Queries use the static Property fields. The store
 * reads the rest through the EntityInfo getters on the shared __INSTANCE. UserCursor takes its
 * property ids from here when writing. Java initializes these static fields top to bottom, so each
 * must come after the fields it uses.
 */
package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class User_ implements EntityInfo<User> {
  public static final String __DB_NAME = "User";

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "User";

  public static final Class<User> __ENTITY_CLASS = User.class;

  public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

  static final UserIdGetter __ID_GETTER = new UserIdGetter();

  /**
   * Created ahead of the Property fields because each Property constructor takes it; declared
   * later, they would hold null.
   */
  public static final User_ __INSTANCE = new User_();

  /**
   * Arguments are the owner, the position in __ALL_PROPERTIES, the property id, the type and the
   * name; true and "id" flag the id property.
   */
  public static final Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<User> u_id = new Property<>(__INSTANCE, 1, 2, String.class, "u_id");

  public static final Property<User> u_name = new Property<>(__INSTANCE, 2, 3, String.class, "u_name");

  public static final Property<User> u_mobliechk = new Property<>(__INSTANCE, 3, 4, String.class, "u_mobliechk");

  public static final Property<User> token = new Property<>(__INSTANCE, 4, 5, String.class, "token");

  public static final Property<User> login_token = new Property<>(__INSTANCE, 5, 6, String.class, "login_token");

  /**
   * Must come after all six properties or it would contain nulls; the order follows the position
   * arguments 0 to 5.
   */
  public static final Property<User>[] __ALL_PROPERTIES = new Property[]{
      id,
      u_id,
      u_name,
      u_mobliechk,
      token,
      login_token
  };

  public static final Property<User> __ID_PROPERTY = id;

  @Override
  public Class<User> getEntityClass() {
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
  public Property<User>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<User> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<User> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<User> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class UserIdGetter implements IdGetter<User> {
    @Override
    public long getId(User object) {
      return object.id;
    }
  }
}
