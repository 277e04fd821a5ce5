/*
 * Describes the PurchaseDaos entity to the ObjectBox store: its names, entity id, four properties
 * keyed by id, the id getter and the cursor factory, each returned unchanged by the EntityInfo
 * getters. Static fields initialize in text order, so __INSTANCE comes before the properties that
 * reference it. The static block fills __ALL_PROPERTIES only once those properties exist.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PurchaseDaos_ implements EntityInfo<PurchaseDaos> {
   public static final String __DB_NAME = "PurchaseDaos";
   public static final int __ENTITY_ID = 30;
   public static final String __ENTITY_NAME = "PurchaseDaos";
   public static final Class<PurchaseDaos> __ENTITY_CLASS = PurchaseDaos.class;
   public static final CursorFactory<PurchaseDaos> __CURSOR_FACTORY = new PurchaseDaosCursor.Factory();
   static final PurchaseDaos_.PurchaseDaosIdGetter __ID_GETTER = new PurchaseDaos_.PurchaseDaosIdGetter();
   public static final PurchaseDaos_ __INSTANCE = new PurchaseDaos_();
   /**
    * The true argument and the trailing "id" mark this as the key property; ordinal 0 and property
    * id 1 follow the same ordinal-plus-one pattern as the other properties.
    */
   public static final Property<PurchaseDaos> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
   public static final Property<PurchaseDaos> pur_id = new Property(__INSTANCE, 1, 2, String.class, "pur_id");
   public static final Property<PurchaseDaos> isClick = new Property(__INSTANCE, 2, 3, Boolean.TYPE, "isClick");
   public static final Property<PurchaseDaos> first_id = new Property(__INSTANCE, 3, 4, String.class, "first_id");
   public static final Property<PurchaseDaos>[] __ALL_PROPERTIES;
   public static final Property<PurchaseDaos> __ID_PROPERTY;

   public Class<PurchaseDaos> getEntityClass() {
      return __ENTITY_CLASS;
   }

   public Property<PurchaseDaos>[] getAllProperties() {
      return __ALL_PROPERTIES;
   }

   public Property<PurchaseDaos> getIdProperty() {
      return __ID_PROPERTY;
   }

   public IdGetter<PurchaseDaos> getIdGetter() {
      return __ID_GETTER;
   }

   public CursorFactory<PurchaseDaos> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   public String getDbName() {
      return "PurchaseDaos";
   }

   public int getEntityId() {
      // Literal copy of __ENTITY_ID; the two must stay equal.
      return 30;
   }

   public String getEntityName() {
      return "PurchaseDaos";
   }

   static {
      __ALL_PROPERTIES = new Property[]{id, pur_id, isClick, first_id};
      __ID_PROPERTY = id;
   }

   static final class PurchaseDaosIdGetter implements IdGetter<PurchaseDaos> {
      public long getId(PurchaseDaos entity) {
         // Reads the public id field, so getId works even though the other fields are private.
         return entity.id;
      }
   }
}
