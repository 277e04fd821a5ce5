package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Describes the VinHistory entity to the ObjectBox store: its names, entity id, id getter, cursor
 * factory and its two properties. Queries use the static Property fields. The store reaches the
 * rest through the EntityInfo getters on __INSTANCE. Static fields depend on those declared above
 * them.
 */
public final class VinHistory_ implements EntityInfo<VinHistory> {
  public static final String __DB_NAME = "VinHistory";

  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "VinHistory";

  public static final Class<VinHistory> __ENTITY_CLASS = VinHistory.class;

  public static final CursorFactory<VinHistory> __CURSOR_FACTORY = new VinHistoryCursor.Factory();

  static final VinHistoryIdGetter __ID_GETTER = new VinHistoryIdGetter();

  /**
   * Built before the two Property fields because each is constructed with it; after them, both
   * would get null.
   */
  public static final VinHistory_ __INSTANCE = new VinHistory_();

  public static final Property<VinHistory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Position 1 and property id 2; VinHistoryCursor writes with the id value.
   */
  public static final Property<VinHistory> text = new Property<>(__INSTANCE, 1, 2, String.class, "text");

  /**
   * Declared after both properties so neither entry is null.
   */
  public static final Property<VinHistory>[] __ALL_PROPERTIES = new Property[]{
      id,
      text
  };

  public static final Property<VinHistory> __ID_PROPERTY = id;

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
  public Property<VinHistory>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<VinHistory> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<VinHistory> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<VinHistory> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class VinHistoryIdGetter implements IdGetter<VinHistory> {
    @Override
    public long getId(VinHistory object) {
      return object.id;
    }
  }
}
