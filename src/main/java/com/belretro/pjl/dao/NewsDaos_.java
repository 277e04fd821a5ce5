/*
 * Describes the NewsDaos entity to the ObjectBox store: its names, its entity id, its six
 * properties with id as the key, and how to get an object's id and open a cursor for it. Each
 * EntityInfo getter below just returns one of the static constants. Java runs static initializers
 * in text order, so __INSTANCE exists before any Property references it, and the closing static
 * block builds __ALL_PROPERTIES only after every property field is set.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NewsDaos_ implements EntityInfo<NewsDaos> {
   public static final String __DB_NAME = "NewsDaos";
   public static final int __ENTITY_ID = 28;
   public static final String __ENTITY_NAME = "NewsDaos";
   public static final Class<NewsDaos> __ENTITY_CLASS = NewsDaos.class;
   public static final CursorFactory<NewsDaos> __CURSOR_FACTORY = new NewsDaosCursor.Factory();
   static final NewsDaos_.NewsDaosIdGetter __ID_GETTER = new NewsDaos_.NewsDaosIdGetter();
   public static final NewsDaos_ __INSTANCE = new NewsDaos_();
   /**
    * The arguments are owner, ordinal, property id, Java type and name; the trailing true and "id"
    * mark this as the key property.
    */
   public static final Property<NewsDaos> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
   public static final Property<NewsDaos> art_id = new Property(__INSTANCE, 1, 2, String.class, "art_id");
   public static final Property<NewsDaos> isClick = new Property(__INSTANCE, 2, 3, Boolean.TYPE, "isClick");
   public static final Property<NewsDaos> first_art_id = new Property(__INSTANCE, 3, 4, String.class, "first_art_id");
   public static final Property<NewsDaos> first_id = new Property(__INSTANCE, 4, 5, String.class, "first_id");
   public static final Property<NewsDaos> top_id = new Property(__INSTANCE, 5, 6, String.class, "top_id");
   public static final Property<NewsDaos>[] __ALL_PROPERTIES;
   public static final Property<NewsDaos> __ID_PROPERTY;

   public Class<NewsDaos> getEntityClass() {
      return __ENTITY_CLASS;
   }

   public Property<NewsDaos>[] getAllProperties() {
      return __ALL_PROPERTIES;
   }

   public Property<NewsDaos> getIdProperty() {
      return __ID_PROPERTY;
   }

   public IdGetter<NewsDaos> getIdGetter() {
      return __ID_GETTER;
   }

   public CursorFactory<NewsDaos> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   public String getDbName() {
      return "NewsDaos";
   }

   public int getEntityId() {
      // Literal copy of __ENTITY_ID; the two must stay equal.
      return 28;
   }

   public String getEntityName() {
      return "NewsDaos";
   }

   static {
      // The array follows the ordinals 0 to 5 given to each Property, so an array index equals
      // that property's ordinal.
      __ALL_PROPERTIES = new Property[]{id, art_id, isClick, first_art_id, first_id, top_id};
      __ID_PROPERTY = id;
   }

   static final class NewsDaosIdGetter implements IdGetter<NewsDaos> {
      public long getId(NewsDaos entity) {
         return entity.id;
      }
   }
}
