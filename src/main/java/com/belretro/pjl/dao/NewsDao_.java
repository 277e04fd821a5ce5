/*
 * Describes the NewsDao entity to the ObjectBox store: its names, entity id, id getter, cursor
 * factory and one Property per stored field. Queries use the static Property fields, and the store
 * reads the rest through the EntityInfo getters on __INSTANCE. NewsDaoCursor takes its property
 * ids from here when it writes. Static fields must stay in dependency order because Java
 * initializes them top to bottom.
 */
package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class NewsDao_ implements EntityInfo<NewsDao> {
  public static final String __DB_NAME = "NewsDao";

  public static final int __ENTITY_ID = 12;

  public static final String __ENTITY_NAME = "NewsDao";

  public static final Class<NewsDao> __ENTITY_CLASS = NewsDao.class;

  public static final CursorFactory<NewsDao> __CURSOR_FACTORY = new NewsDaoCursor.Factory();

  static final NewsDaoIdGetter __ID_GETTER = new NewsDaoIdGetter();

  /**
   * Created before the Property fields because each Property constructor receives it; moved below
   * them, they would be built with null.
   */
  public static final NewsDao_ __INSTANCE = new NewsDao_();

  /**
   * Arguments are the owner, the position in __ALL_PROPERTIES, the property id, the type and the
   * name; true and "id" mark the id property.
   */
  public static final Property<NewsDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<NewsDao> art_id = new Property<>(__INSTANCE, 1, 2, String.class, "art_id");

  public static final Property<NewsDao> isClick = new Property<>(__INSTANCE, 2, 3, boolean.class, "isClick");

  /**
   * Position 3 but property id 5, while first_id below is position 4 with id 4, so a writer must
   * use the .id value rather than the position.
   */
  public static final Property<NewsDao> first_art_id = new Property<>(__INSTANCE, 3, 5, String.class, "first_art_id");

  public static final Property<NewsDao> first_id = new Property<>(__INSTANCE, 4, 4, String.class, "first_id");

  public static final Property<NewsDao> top_id = new Property<>(__INSTANCE, 5, 6, String.class, "top_id");

  /**
   * Declared after all six properties so none of its entries is null; the order follows the
   * position arguments 0 to 5.
   */
  public static final Property<NewsDao>[] __ALL_PROPERTIES = new Property[]{
      id,
      art_id,
      isClick,
      first_art_id,
      first_id,
      top_id
  };

  public static final Property<NewsDao> __ID_PROPERTY = id;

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
  public Property<NewsDao>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<NewsDao> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<NewsDao> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<NewsDao> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  static final class NewsDaoIdGetter implements IdGetter<NewsDao> {
    @Override
    public long getId(NewsDao object) {
      return object.id;
    }
  }
}
