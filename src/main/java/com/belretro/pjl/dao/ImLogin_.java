package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

public final class ImLogin_ implements c_2<ImLogin> {
  public static final String __DB_NAME = "ImLogin";

  public static final int __ENTITY_ID = 11;

  public static final String __ENTITY_NAME = "ImLogin";

  public static final Class<ImLogin> __ENTITY_CLASS = ImLogin.class;

  public static final a_2<ImLogin> __CURSOR_FACTORY = new ImLoginCursor.Factory();

  static final ImLoginIdGetter __ID_GETTER = new ImLoginIdGetter();

  public static final ImLogin_ __INSTANCE = new ImLogin_();

  public static final h<ImLogin> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final h<ImLogin> myuid = new h<>(__INSTANCE, 1, 2, String.class, "myuid");

  public static final h<ImLogin> shopId = new h<>(__INSTANCE, 2, 3, String.class, "shopId");

  public static final h<ImLogin> isNewUser = new h<>(__INSTANCE, 3, 4, int.class, "isNewUser");

  public static final h<ImLogin> isAnonymous = new h<>(__INSTANCE, 4, 5, int.class, "isAnonymous");

  public static final h<ImLogin> token = new h<>(__INSTANCE, 5, 6, String.class, "token");

  public static final h<ImLogin> userId = new h<>(__INSTANCE, 6, 7, String.class, "userId");

  public static final h<ImLogin>[] __ALL_PROPERTIES = new h[]{
      id,
      myuid,
      shopId,
      isNewUser,
      isAnonymous,
      token,
      userId
  };

  public static final h<ImLogin> __ID_PROPERTY = id;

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
  public h<ImLogin>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public h<ImLogin> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b_2<ImLogin> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public a_2<ImLogin> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class ImLoginIdGetter implements b_2<ImLogin> {
    @Override
    public long getId(ImLogin object) {
      return object.id;
    }
  }
}
