package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

public final class Purchase_ implements c_2<Purchase> {
  public static final String __DB_NAME = "Purchase";

  public static final int __ENTITY_ID = 9;

  public static final String __ENTITY_NAME = "Purchase";

  public static final Class<Purchase> __ENTITY_CLASS = Purchase.class;

  public static final a_2<Purchase> __CURSOR_FACTORY = new PurchaseCursor.Factory();

  static final PurchaseIdGetter __ID_GETTER = new PurchaseIdGetter();

  public static final Purchase_ __INSTANCE = new Purchase_();

  public static final h<Purchase> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final h<Purchase> pur_id = new h<>(__INSTANCE, 1, 2, String.class, "pur_id");

  public static final h<Purchase> isClick = new h<>(__INSTANCE, 2, 3, boolean.class, "isClick");

  public static final h<Purchase> first_id = new h<>(__INSTANCE, 3, 4, String.class, "first_id");

  public static final h<Purchase>[] __ALL_PROPERTIES = new h[]{
      id,
      pur_id,
      isClick,
      first_id
  };

  public static final h<Purchase> __ID_PROPERTY = id;

  @Override
  public Class<Purchase> getEntityClass() {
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
  public h<Purchase>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public h<Purchase> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public b_2<Purchase> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public a_2<Purchase> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class PurchaseIdGetter implements b_2<Purchase> {
    @Override
    public long getId(Purchase object) {
      return object.id;
    }
  }
}
