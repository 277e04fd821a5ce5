/*
 * Describes the Purchase entity to the ObjectBox store: its names, entity id, id getter, cursor
 * factory and one Property per stored field. Queries use the static Property fields. The store
 * reaches the rest through the EntityInfo getters on __INSTANCE. PurchaseCursor reads its property
 * ids from here. The fields depend on those above them, so their declaration order matters.
 */
package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class Purchase_ implements EntityInfo<Purchase> {
  public static final String __DB_NAME = "Purchase";

  public static final int __ENTITY_ID = 9;

  public static final String __ENTITY_NAME = "Purchase";

  public static final Class<Purchase> __ENTITY_CLASS = Purchase.class;

  public static final CursorFactory<Purchase> __CURSOR_FACTORY = new PurchaseCursor.Factory();

  static final PurchaseIdGetter __ID_GETTER = new PurchaseIdGetter();

  /**
   * Must exist before the Property fields below, since each one is constructed with it; otherwise
   * they would receive null.
   */
  public static final Purchase_ __INSTANCE = new Purchase_();

  /**
   * Arguments are the owner, the position in __ALL_PROPERTIES, the property id, the type and the
   * name; true and "id" mark the id property.
   */
  public static final Property<Purchase> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Purchase> pur_id = new Property<>(__INSTANCE, 1, 2, String.class, "pur_id");

  public static final Property<Purchase> isClick = new Property<>(__INSTANCE, 2, 3, boolean.class, "isClick");

  public static final Property<Purchase> first_id = new Property<>(__INSTANCE, 3, 4, String.class, "first_id");

  /**
   * Listed after all four properties so none is still null, in the order of their position
   * arguments 0 to 3.
   */
  public static final Property<Purchase>[] __ALL_PROPERTIES = new Property[]{
      id,
      pur_id,
      isClick,
      first_id
  };

  public static final Property<Purchase> __ID_PROPERTY = id;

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
  public Property<Purchase>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<Purchase> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Purchase> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Purchase> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class PurchaseIdGetter implements IdGetter<Purchase> {
    @Override
    public long getId(Purchase object) {
      return object.id;
    }
  }
}
