package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

public final class NewsDao_ implements c_2<NewsDao> {
  public static final String __DB_NAME = "NewsDao";

  public static final int __ENTITY_ID = 12;

  public static final String __ENTITY_NAME = "NewsDao";

  public static final Class<NewsDao> __ENTITY_CLASS = NewsDao.class;

  public static final a_2<NewsDao> __CURSOR_FACTORY = new NewsDaoCursor.Factory();

  static final NewsDaoIdGetter __ID_GETTER = new NewsDaoIdGetter();

  public static final NewsDao_ __INSTANCE = new NewsDao_();

  public static final h<NewsDao> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final h<NewsDao> art_id = new h<>(__INSTANCE, 1, 2, String.class, "art_id");

  public static final h<NewsDao> isClick = new h<>(__INSTANCE, 2, 3, boolean.class, "isClick");

  public static final h<NewsDao> first_art_id = new h<>(__INSTANCE, 3, 5, String.class, "first_art_id");

  public static final h<NewsDao> first_id = new h<>(__INSTANCE, 4, 4, String.class, "first_id");

  public static final h<NewsDao> top_id = new h<>(__INSTANCE, 5, 6, String.class, "top_id");

  public static final h<NewsDao>[] __ALL_PROPERTIES = new h[]{
      id,
      art_id,
      isClick,
      first_art_id,
      first_id,
      top_id
  };

  public static final h<NewsDao> __ID_PROPERTY = id;

  @Override
  public Class<NewsDao> getEntityClass() {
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
  public h<NewsDao>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public h<NewsDao> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b_2<NewsDao> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public a_2<NewsDao> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class NewsDaoIdGetter implements b_2<NewsDao> {
    @Override
    public long getId(NewsDao object) {
      return object.id;
    }
  }
}
