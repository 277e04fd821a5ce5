/*
 * Describes Growth to ObjectBox: entity id 18, its class and names, 27 Property objects, the id
 * reader and a factory for GrowthCursor. Static fields initialise in the order they are written,
 * so __ID_GETTER and __INSTANCE exist before any Property that refers to the instance, and
 * __ALL_PROPERTIES is built after all of them. GrowthCursor copies the property numbers from these
 * objects into its own constants and takes its id reader from __ID_GETTER, so a field added or
 * renumbered here has to change in GrowthCursor too.
 */
package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "Growth".
 */
public final class Growth_ implements EntityInfo<Growth> {

    public static final String __DB_NAME = "Growth";
    /**
     * getEntityId reports this number; Config_ uses 1, so each entity class has its own value.
     */
    public static final int __ENTITY_ID = 18;
    public static final String __ENTITY_NAME = "Growth";

    public static final Class<Growth> __ENTITY_CLASS = Growth.class;

    /**
     * Creating the factory needs no transaction; cursors come later, one per createCursor call.
     */
    public static final CursorFactory<Growth> __CURSOR_FACTORY = new GrowthCursor.Factory();

    /**
     * Package-private; GrowthCursor, in the same package, copies it into its own ID_GETTER
     * constant.
     */
    static final GrowthIdGetter __ID_GETTER = new GrowthIdGetter();
    // must be initialized before the properties, which reference it
    public static final Growth_ __INSTANCE = new Growth_();

    /**
     * Positions run from 0 to 26 and numbers from 1 to 27, each number being its position plus
     * one. Every name string equals the Growth field name. GrowthCursor reads the property id of every
     * entry except id.
     */
    public static final Property<Growth> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * day is the only long besides id; every name property is a String, and every score, max and
     * itemType property is an int.
     */
    public static final Property<Growth> day = new Property<>(__INSTANCE, 1, 2, long.class, "day");
    /**
     * For qiandaoName, position 2 and property number 3; GrowthCursor keeps 3 as __ID_qiandaoName
     * and sends it only when the name is not null.
     */
    public static final Property<Growth> qiandaoName = new Property<>(__INSTANCE, 2, 3, String.class, "qiandaoName");
    public static final Property<Growth> qiandaoScore = new Property<>(__INSTANCE, 3, 4, int.class, "qiandaoScore");
    public static final Property<Growth> qiandaoMax = new Property<>(__INSTANCE, 4, 5, int.class, "qiandaoMax");
    public static final Property<Growth> readArtName = new Property<>(__INSTANCE, 5, 6, String.class, "readArtName");
    public static final Property<Growth> readArtScore = new Property<>(__INSTANCE, 6, 7, int.class, "readArtScore");
    public static final Property<Growth> readArtMax = new Property<>(__INSTANCE, 7, 8, int.class, "readArtMax");
    public static final Property<Growth> pariseArtName = new Property<>(__INSTANCE, 8, 9, String.class, "pariseArtName");
    public static final Property<Growth> pariseArtScore = new Property<>(__INSTANCE, 9, 10, int.class, "pariseArtScore");
    public static final Property<Growth> pariseArtMax = new Property<>(__INSTANCE, 10, 11, int.class, "pariseArtMax");
    public static final Property<Growth> openShopName = new Property<>(__INSTANCE, 11, 12, String.class, "openShopName");
    public static final Property<Growth> openShopScore = new Property<>(__INSTANCE, 12, 13, int.class, "openShopScore");
    public static final Property<Growth> openShopMax = new Property<>(__INSTANCE, 13, 14, int.class, "openShopMax");
    public static final Property<Growth> addPurchaseName = new Property<>(__INSTANCE, 14, 15, String.class, "addPurchaseName");
    public static final Property<Growth> addPurchaseScore = new Property<>(__INSTANCE, 15, 16, int.class, "addPurchaseScore");
    public static final Property<Growth> addPurchaseMax = new Property<>(__INSTANCE, 16, 17, int.class, "addPurchaseMax");
    public static final Property<Growth> addOfferName = new Property<>(__INSTANCE, 17, 18, String.class, "addOfferName");
    public static final Property<Growth> addOfferScore = new Property<>(__INSTANCE, 18, 19, int.class, "addOfferScore");
    public static final Property<Growth> addOfferMax = new Property<>(__INSTANCE, 19, 20, int.class, "addOfferMax");
    public static final Property<Growth> orderName = new Property<>(__INSTANCE, 20, 21, String.class, "orderName");
    public static final Property<Growth> orderScore = new Property<>(__INSTANCE, 21, 22, int.class, "orderScore");
    public static final Property<Growth> orderMax = new Property<>(__INSTANCE, 22, 23, int.class, "orderMax");
    public static final Property<Growth> shareName = new Property<>(__INSTANCE, 23, 24, String.class, "shareName");
    public static final Property<Growth> shareScore = new Property<>(__INSTANCE, 24, 25, int.class, "shareScore");
    public static final Property<Growth> shareMax = new Property<>(__INSTANCE, 25, 26, int.class, "shareMax");
    /**
     * The last property, position 26; GrowthCursor writes it in the same final collect call that
     * finishes the put.
     */
    public static final Property<Growth> itemType = new Property<>(__INSTANCE, 26, 27, int.class, "itemType");

    /**
     * Holds all 27 properties in position order, id first. getAllProperties returns this same
     * array, so a change made to it by one caller is seen by every later call.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Growth>[] __ALL_PROPERTIES = new Property[]{
            id,
            day,
            qiandaoName,
            qiandaoScore,
            qiandaoMax,
            readArtName,
            readArtScore,
            readArtMax,
            pariseArtName,
            pariseArtScore,
            pariseArtMax,
            openShopName,
            openShopScore,
            openShopMax,
            addPurchaseName,
            addPurchaseScore,
            addPurchaseMax,
            addOfferName,
            addOfferScore,
            addOfferMax,
            orderName,
            orderScore,
            orderMax,
            shareName,
            shareScore,
            shareMax,
            itemType
    };

    /**
     * Points at the same object as id, so getIdProperty and the first entry of __ALL_PROPERTIES
     * are identical.
     */
    public static final Property<Growth> __ID_PROPERTY = id;

    @Override
    public Class<Growth> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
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
    public Property<Growth>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns __ID_PROPERTY, which is the id property declared above.
     */
    public Property<Growth> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Growth> getIdGetter() {
        // Hands out the shared __ID_GETTER instance rather than a new reader per call.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Growth> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class GrowthIdGetter implements IdGetter<Growth> {
        @Override
        public long getId(Growth object) {
            // Reads the public field directly, so a null object throws NullPointerException here.
            return object.id;
        }
    }

}
