/*
 * Describes the OptionDaos entity to the ObjectBox store: its names, entity id, seventeen
 * properties with id as the key, the id getter and the cursor factory. Each EntityInfo getter just
 * returns one of these static constants. Java runs static initializers in text order, so
 * __INSTANCE is built before the properties that reference it. The closing static block fills
 * __ALL_PROPERTIES only after all property fields are set, and moving those lines would leave
 * nulls.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OptionDaos_ implements EntityInfo<OptionDaos> {
   public static final String __DB_NAME = "OptionDaos";
   public static final int __ENTITY_ID = 29;
   public static final String __ENTITY_NAME = "OptionDaos";
   public static final Class<OptionDaos> __ENTITY_CLASS = OptionDaos.class;
   public static final CursorFactory<OptionDaos> __CURSOR_FACTORY = new OptionDaosCursor.Factory();
   static final OptionDaos_.OptionDaosIdGetter __ID_GETTER = new OptionDaos_.OptionDaosIdGetter();
   public static final OptionDaos_ __INSTANCE = new OptionDaos_();
   /**
    * Each Property takes owner, ordinal, property id, type and name; ordinals count from 0 and
    * property ids from 1, so here every property id is its ordinal plus one.
    */
   public static final Property<OptionDaos> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
   /**
    * Boolean.TYPE is the primitive boolean type, matching the field in OptionDaos; the cursor
    * stores it as 1 or 0.
    */
   public static final Property<OptionDaos> qiandaoId = new Property(__INSTANCE, 1, 2, Boolean.TYPE, "qiandaoId");
   public static final Property<OptionDaos> qiandaoName = new Property(__INSTANCE, 2, 3, String.class, "qiandaoName");
   public static final Property<OptionDaos> readArtName = new Property(__INSTANCE, 3, 4, String.class, "readArtName");
   public static final Property<OptionDaos> readArtId = new Property(__INSTANCE, 4, 5, Boolean.TYPE, "readArtId");
   public static final Property<OptionDaos> pariseArtName = new Property(__INSTANCE, 5, 6, String.class, "pariseArtName");
   public static final Property<OptionDaos> pariseArtId = new Property(__INSTANCE, 6, 7, Boolean.TYPE, "pariseArtId");
   public static final Property<OptionDaos> openShopName = new Property(__INSTANCE, 7, 8, String.class, "openShopName");
   public static final Property<OptionDaos> openShopId = new Property(__INSTANCE, 8, 9, Boolean.TYPE, "openShopId");
   public static final Property<OptionDaos> addPurchaseName = new Property(__INSTANCE, 9, 10, String.class, "addPurchaseName");
   public static final Property<OptionDaos> addPurchaseId = new Property(__INSTANCE, 10, 11, Boolean.TYPE, "addPurchaseId");
   public static final Property<OptionDaos> addOfferName = new Property(__INSTANCE, 11, 12, String.class, "addOfferName");
   public static final Property<OptionDaos> addOfferId = new Property(__INSTANCE, 12, 13, Boolean.TYPE, "addOfferId");
   public static final Property<OptionDaos> orderName = new Property(__INSTANCE, 13, 14, String.class, "orderName");
   public static final Property<OptionDaos> orderId = new Property(__INSTANCE, 14, 15, Boolean.TYPE, "orderId");
   public static final Property<OptionDaos> shareName = new Property(__INSTANCE, 15, 16, String.class, "shareName");
   public static final Property<OptionDaos> shareId = new Property(__INSTANCE, 16, 17, Boolean.TYPE, "shareId");
   public static final Property<OptionDaos>[] __ALL_PROPERTIES;
   public static final Property<OptionDaos> __ID_PROPERTY;

   public Class<OptionDaos> getEntityClass() {
      return __ENTITY_CLASS;
   }

   public Property<OptionDaos>[] getAllProperties() {
      return __ALL_PROPERTIES;
   }

   public Property<OptionDaos> getIdProperty() {
      return __ID_PROPERTY;
   }

   /**
    * OptionDaosCursor.getId reads entity.id through this getter.
    */
   public IdGetter<OptionDaos> getIdGetter() {
      return __ID_GETTER;
   }

   public CursorFactory<OptionDaos> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   public String getDbName() {
      return "OptionDaos";
   }

   /**
    * Literal copy of __ENTITY_ID; the two must stay equal.
    */
   public int getEntityId() {
      return 29;
   }

   public String getEntityName() {
      return "OptionDaos";
   }

   static {
      // Listed in ordinal order, so a property's position in the array equals its ordinal; for
      // example, shareId is at index 16.
      __ALL_PROPERTIES = new Property[]{id, qiandaoId, qiandaoName, readArtName, readArtId, pariseArtName, pariseArtId, openShopName, openShopId, addPurchaseName, addPurchaseId, addOfferName, addOfferId, orderName, orderId, shareName, shareId};
      __ID_PROPERTY = id;
   }

   static final class OptionDaosIdGetter implements IdGetter<OptionDaos> {
      public long getId(OptionDaos entity) {
         // Reads the public id field directly, so it returns 0 for an object that has never been
         // put.
         return entity.id;
      }
   }
}
