/*
 * Describes BaseOptionsDao to ObjectBox: its names, entity id, cursor factory, id getter and one
 * Property per field. Each Property joins an ordinal, a property id, a Java type and a field name.
 * BaseOptionsDaoCursor reads those ids when writing. The single __INSTANCE is passed to every
 * Property and to the cursor's super constructor, so they all share one metadata object.
 */
package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class BaseOptionsDao_ implements EntityInfo<BaseOptionsDao> {
  public final static String __DB_NAME = "BaseOptionsDao";
  /**
   * getEntityId returns the literal 15 instead of this constant, so the two must be changed
   * together.
   */
  public final static int __ENTITY_ID = 15;
  public final static String __ENTITY_NAME = "BaseOptionsDao";
  public final static Class<BaseOptionsDao> __ENTITY_CLASS = BaseOptionsDao.class;
  public final static CursorFactory<BaseOptionsDao> __CURSOR_FACTORY = new BaseOptionsDaoCursor.Factory();
  final static BaseOptionsDao_.BaseOptionsDaoIdGetter __ID_GETTER = new BaseOptionsDao_.BaseOptionsDaoIdGetter();

  /**
   * Must stay above the Property fields, because statics initialize in textual order; a Property
   * built before this line would receive null as its entity.
   */
  public final static BaseOptionsDao_ __INSTANCE = new BaseOptionsDao_();
    /**
     * The arguments are entity, ordinal, property id, type and name; the trailing true and second
     * name mark this one as the id property.
     */
    public final static Property<BaseOptionsDao> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * For every property the id is the ordinal plus one: qiandaoId is ordinal 1 and id 2, and
     * shareId is ordinal 16 and id 17. These ids are what BaseOptionsDaoCursor passes to its
     * collect calls.
     */
    public final static Property<BaseOptionsDao> qiandaoId = new Property<>(__INSTANCE,1, 2, boolean.class, "qiandaoId");
    public final static Property<BaseOptionsDao> qiandaoName = new Property<>(__INSTANCE, 2, 3, String.class, "qiandaoName");
    public final static Property<BaseOptionsDao> readArtName = new Property<>(__INSTANCE, 3, 4, String.class, "readArtName");
    public final static Property<BaseOptionsDao> readArtId = new Property<>(__INSTANCE, 4, 5, boolean.class, "readArtId");
    public final static Property<BaseOptionsDao> pariseArtName  = new Property<>(__INSTANCE, 5, 6, String.class, "pariseArtName");
    public final static Property<BaseOptionsDao> pariseArtId = new Property<>(__INSTANCE, 6, 7, boolean.class, "pariseArtId");
    public final static Property<BaseOptionsDao> openShopName = new Property<>(__INSTANCE, 7, 8, String.class, "openShopName");
    public final static Property<BaseOptionsDao> openShopId = new Property<>(__INSTANCE, 8, 9, boolean.class, "openShopId");
    public final static Property<BaseOptionsDao> addPurchaseName = new Property<>(__INSTANCE, 9, 10, String.class, "addPurchaseName");
    public final static Property<BaseOptionsDao> addPurchaseId = new Property<>(__INSTANCE, 10, 11, boolean.class, "addPurchaseId");
    public final static Property<BaseOptionsDao> addOfferName = new Property<>(__INSTANCE, 11, 12, String.class, "addOfferName");
    public final static Property<BaseOptionsDao> addOfferId = new Property<>(__INSTANCE, 12, 13, boolean.class, "addOfferId");
    public final static Property<BaseOptionsDao> orderName = new Property<>(__INSTANCE, 13, 14, String.class, "orderName");
    public final static Property<BaseOptionsDao> orderId = new Property<>(__INSTANCE, 14, 15, boolean.class, "orderId");
    public final static Property<BaseOptionsDao> shareName = new Property<>(__INSTANCE, 15, 16, String.class, "shareName");
    public final static Property<BaseOptionsDao> shareId = new Property<>(__INSTANCE, 16, 17, boolean.class, "shareId");


  /**
   * Listed in ordinal order from 0 to 16, so each entry's index equals its ordinal.
   */
  @SuppressWarnings("unchecked")
    public final static Property<BaseOptionsDao>[] __ALL_PROPERTIES = new Property[]{
        id,
        qiandaoId,
            qiandaoName,
            readArtName,
            readArtId,
            pariseArtName,
            pariseArtId,
            openShopName,
            openShopId,
            addPurchaseName,
            addPurchaseId,
            addOfferName,
            addOfferId,
            orderName,
            orderId,
            shareName,
            shareId
    };

  /**
   * The same object as id, so getIdProperty returns the property flagged as id.
   */
  public final static Property<BaseOptionsDao> __ID_PROPERTY = id ;
  @Override
  public Class<BaseOptionsDao> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    // Returns a literal equal to __ENTITY_NAME, and getDbName returns one equal to __DB_NAME; a
    // rename must update the constants and literals together.
    return "BaseOptionsDao";
  }

  @Override
  public String getDbName() {
    return "BaseOptionsDao";
  }

  @Override
  public CursorFactory<BaseOptionsDao> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<BaseOptionsDao> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<BaseOptionsDao> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<BaseOptionsDao>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public int getEntityId() {
    return 15;
  }

  /**
   * Reads the public id field directly rather than calling getId; both give the same value.
   */
  static final class BaseOptionsDaoIdGetter implements IdGetter<BaseOptionsDao> {
    @Override
    public long getId(BaseOptionsDao object) {
      return object.id;
    }
  }

}
