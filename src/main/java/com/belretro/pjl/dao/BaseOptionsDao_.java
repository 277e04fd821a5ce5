package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

/**
 * Metadata for BaseOptionsDao. BaseOptionsDaoCursor reads its property ids from the fields here.
 */
public final class BaseOptionsDao_ implements c_2<BaseOptionsDao> {
  public final static String __DB_NAME = "BaseOptionsDao";
  /**
   * getEntityId returns the literal 15, so change both together.
   */
  public final static int __ENTITY_ID = 15;
  public final static String __ENTITY_NAME = "BaseOptionsDao";
  public final static Class<BaseOptionsDao> __ENTITY_CLASS = BaseOptionsDao.class;
  public final static a_2<BaseOptionsDao> __CURSOR_FACTORY = new BaseOptionsDaoCursor.Factory();
  final static BaseOptionsDao_.BaseOptionsDaoIdGetter __ID_GETTER = new BaseOptionsDao_.BaseOptionsDaoIdGetter();

  /**
   * Must stay above the property fields. Static fields initialise in textual order, and each one
   * passes __INSTANCE, which would still be null if it were declared later.
   */
  public final static BaseOptionsDao_ __INSTANCE = new BaseOptionsDao_();
    /**
     * The second argument runs 0 to 16 in __ALL_PROPERTIES order, and the third is always one
     * higher. Only id passes true and a second name.
     */
    public final static h<BaseOptionsDao> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static h<BaseOptionsDao> qiandaoId = new h<>(__INSTANCE,1, 2, boolean.class, "qiandaoId");
    public final static h<BaseOptionsDao> qiandaoName = new h<>(__INSTANCE, 2, 3, String.class, "qiandaoName");
    public final static h<BaseOptionsDao> readArtName = new h<>(__INSTANCE, 3, 4, String.class, "readArtName");
    public final static h<BaseOptionsDao> readArtId = new h<>(__INSTANCE, 4, 5, boolean.class, "readArtId");
    public final static h<BaseOptionsDao> pariseArtName  = new h<>(__INSTANCE, 5, 6, String.class, "pariseArtName");
    public final static h<BaseOptionsDao> pariseArtId = new h<>(__INSTANCE, 6, 7, boolean.class, "pariseArtId");
    public final static h<BaseOptionsDao> openShopName = new h<>(__INSTANCE, 7, 8, String.class, "openShopName");
    public final static h<BaseOptionsDao> openShopId = new h<>(__INSTANCE, 8, 9, boolean.class, "openShopId");
    public final static h<BaseOptionsDao> addPurchaseName = new h<>(__INSTANCE, 9, 10, String.class, "addPurchaseName");
    public final static h<BaseOptionsDao> addPurchaseId = new h<>(__INSTANCE, 10, 11, boolean.class, "addPurchaseId");
    public final static h<BaseOptionsDao> addOfferName = new h<>(__INSTANCE, 11, 12, String.class, "addOfferName");
    public final static h<BaseOptionsDao> addOfferId = new h<>(__INSTANCE, 12, 13, boolean.class, "addOfferId");
    public final static h<BaseOptionsDao> orderName = new h<>(__INSTANCE, 13, 14, String.class, "orderName");
    public final static h<BaseOptionsDao> orderId = new h<>(__INSTANCE, 14, 15, boolean.class, "orderId");
    public final static h<BaseOptionsDao> shareName = new h<>(__INSTANCE, 15, 16, String.class, "shareName");
    public final static h<BaseOptionsDao> shareId = new h<>(__INSTANCE, 16, 17, boolean.class, "shareId");


  /**
   * Same order as the declarations above, with id first, seventeen entries in all.
   */
  @SuppressWarnings("unchecked")
    public final static h<BaseOptionsDao>[] __ALL_PROPERTIES = new h[]{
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

  public final static h<BaseOptionsDao> __ID_PROPERTY = id ;
  @Override
  public Class<BaseOptionsDao> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Both return literals matching __ENTITY_NAME and __DB_NAME, so a rename has to touch all four.
   */
  @Override
  public String getEntityName() {
    return "BaseOptionsDao";
  }

  @Override
  public String getDbName() {
    return "BaseOptionsDao";
  }

  @Override
  public a_2<BaseOptionsDao> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public b_2<BaseOptionsDao> getIdGetter() {
    return __ID_GETTER;
  }

  public h<BaseOptionsDao> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public h<BaseOptionsDao>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public int getEntityId() {
    return 15;
  }

  /**
   * Reads the public id field, which stays 0 until put or setId assigns it.
   */
  static final class BaseOptionsDaoIdGetter implements b_2<BaseOptionsDao> {
    @Override
    public long getId(BaseOptionsDao object) {
      return object.id;
    }
  }

}
