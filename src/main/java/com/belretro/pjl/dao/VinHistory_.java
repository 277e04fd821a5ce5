package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

public final class VinHistory_ implements c_2<VinHistory> {
  public static final String __DB_NAME = "VinHistory";

  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "VinHistory";

  public static final Class<VinHistory> __ENTITY_CLASS = VinHistory.class;

  public static final a_2<VinHistory> __CURSOR_FACTORY = new VinHistoryCursor.Factory();

  static final VinHistoryIdGetter __ID_GETTER = new VinHistoryIdGetter();

  public static final VinHistory_ __INSTANCE = new VinHistory_();

  public static final h<VinHistory> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final h<VinHistory> text = new h<>(__INSTANCE, 1, 2, String.class, "text");

  public static final h<VinHistory>[] __ALL_PROPERTIES = new h[]{
      id,
      text
  };

  public static final h<VinHistory> __ID_PROPERTY = id;

  @Override
  public Class<VinHistory> getEntityClass() {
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
  public h<VinHistory>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public h<VinHistory> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b_2<VinHistory> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public a_2<VinHistory> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class VinHistoryIdGetter implements b_2<VinHistory> {
    @Override
    public long getId(VinHistory object) {
      return object.id;
    }
  }
}
