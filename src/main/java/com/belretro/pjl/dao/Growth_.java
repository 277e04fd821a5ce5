package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

/**
 * Properties for entity "Growth".
 */
public final class Growth_ implements c_2<Growth> {

    public static final String __DB_NAME = "Growth";
    /**
     * Each entity descriptor carries its own number. Config_ uses 1 and this one uses 18.
     */
    public static final int __ENTITY_ID = 18;
    public static final String __ENTITY_NAME = "Growth";

    public static final Class<Growth> __ENTITY_CLASS = Growth.class;

    public static final a_2<Growth> __CURSOR_FACTORY = new GrowthCursor.Factory();

    static final GrowthIdGetter __ID_GETTER = new GrowthIdGetter();
    // must be initialized before the properties, which reference it
    public static final Growth_ __INSTANCE = new Growth_();

    /**
     * Positions run from 0 to 26 and numbers from 1 to 27, each number being its position plus
     * one. Every name string equals the Growth field name. GrowthCursor reads the c value of every
     * entry except id.
     */
    public static final h<Growth> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final h<Growth> day = new h<>(__INSTANCE, 1, 2, long.class, "day");
    public static final h<Growth> qiandaoName = new h<>(__INSTANCE, 2, 3, String.class, "qiandaoName");
    public static final h<Growth> qiandaoScore = new h<>(__INSTANCE, 3, 4, int.class, "qiandaoScore");
    public static final h<Growth> qiandaoMax = new h<>(__INSTANCE, 4, 5, int.class, "qiandaoMax");
    public static final h<Growth> readArtName = new h<>(__INSTANCE, 5, 6, String.class, "readArtName");
    public static final h<Growth> readArtScore = new h<>(__INSTANCE, 6, 7, int.class, "readArtScore");
    public static final h<Growth> readArtMax = new h<>(__INSTANCE, 7, 8, int.class, "readArtMax");
    public static final h<Growth> pariseArtName = new h<>(__INSTANCE, 8, 9, String.class, "pariseArtName");
    public static final h<Growth> pariseArtScore = new h<>(__INSTANCE, 9, 10, int.class, "pariseArtScore");
    public static final h<Growth> pariseArtMax = new h<>(__INSTANCE, 10, 11, int.class, "pariseArtMax");
    public static final h<Growth> openShopName = new h<>(__INSTANCE, 11, 12, String.class, "openShopName");
    public static final h<Growth> openShopScore = new h<>(__INSTANCE, 12, 13, int.class, "openShopScore");
    public static final h<Growth> openShopMax = new h<>(__INSTANCE, 13, 14, int.class, "openShopMax");
    public static final h<Growth> addPurchaseName = new h<>(__INSTANCE, 14, 15, String.class, "addPurchaseName");
    public static final h<Growth> addPurchaseScore = new h<>(__INSTANCE, 15, 16, int.class, "addPurchaseScore");
    public static final h<Growth> addPurchaseMax = new h<>(__INSTANCE, 16, 17, int.class, "addPurchaseMax");
    public static final h<Growth> addOfferName = new h<>(__INSTANCE, 17, 18, String.class, "addOfferName");
    public static final h<Growth> addOfferScore = new h<>(__INSTANCE, 18, 19, int.class, "addOfferScore");
    public static final h<Growth> addOfferMax = new h<>(__INSTANCE, 19, 20, int.class, "addOfferMax");
    public static final h<Growth> orderName = new h<>(__INSTANCE, 20, 21, String.class, "orderName");
    public static final h<Growth> orderScore = new h<>(__INSTANCE, 21, 22, int.class, "orderScore");
    public static final h<Growth> orderMax = new h<>(__INSTANCE, 22, 23, int.class, "orderMax");
    public static final h<Growth> shareName = new h<>(__INSTANCE, 23, 24, String.class, "shareName");
    public static final h<Growth> shareScore = new h<>(__INSTANCE, 24, 25, int.class, "shareScore");
    public static final h<Growth> shareMax = new h<>(__INSTANCE, 25, 26, int.class, "shareMax");
    /**
     * Maps a private field, which GrowthCursor.put reads through getItemType() rather than by
     * direct field access.
     */
    public static final h<Growth> itemType = new h<>(__INSTANCE, 26, 27, int.class, "itemType");

    /**
     * The order follows the positions above, with id first and itemType last. Keep them in step
     * when a property is added.
     */
    @SuppressWarnings("unchecked")
    public static final h<Growth>[] __ALL_PROPERTIES = new h[]{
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

    public static final h<Growth> __ID_PROPERTY = id;

    /**
     * Every getter returns a static field, so all callers share one instance and one
     * __ALL_PROPERTIES array.
     */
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
    public h<Growth>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h<Growth> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<Growth> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public a_2<Growth> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly, so a null Growth throws NullPointerException.
     * GrowthCursor.getId delegates here.
     */
    static final class GrowthIdGetter implements b_2<Growth> {
        @Override
        public long getId(Growth object) {
            return object.id;
        }
    }

}
