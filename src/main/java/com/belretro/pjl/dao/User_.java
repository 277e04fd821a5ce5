package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

public final class User_ implements c_2<User> {
  public static final String __DB_NAME = "User";

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "User";

  public static final Class<User> __ENTITY_CLASS = User.class;

  public static final a_2<User> __CURSOR_FACTORY = new UserCursor.Factory();

  static final UserIdGetter __ID_GETTER = new UserIdGetter();

  public static final User_ __INSTANCE = new User_();

  public static final h<User> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final h<User> u_id = new h<>(__INSTANCE, 1, 2, String.class, "u_id");

  public static final h<User> u_name = new h<>(__INSTANCE, 2, 3, String.class, "u_name");

  public static final h<User> u_mobliechk = new h<>(__INSTANCE, 3, 4, String.class, "u_mobliechk");

  public static final h<User> token = new h<>(__INSTANCE, 4, 5, String.class, "token");

  public static final h<User> login_token = new h<>(__INSTANCE, 5, 6, String.class, "login_token");

  public static final h<User>[] __ALL_PROPERTIES = new h[]{
      id,
      u_id,
      u_name,
      u_mobliechk,
      token,
      login_token
  };

  public static final h<User> __ID_PROPERTY = id;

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
  public h<User>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public h<User> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b_2<User> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public a_2<User> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class UserIdGetter implements b_2<User> {
    @Override
    public long getId(User object) {
      return object.id;
    }
  }
}
