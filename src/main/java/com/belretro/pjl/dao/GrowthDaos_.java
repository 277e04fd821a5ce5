/*
 * Describes the stored GrowthDaos entity to ObjectBox: its name, entity id 26 and 27 properties.
 * Each property holds the shared instance, an index (0–26), a property id (1–27), a Java type and
 * a name. GrowthDaosCursor copies each property's id into its put calls, so these ids decide where
 * each value is stored. Static fields initialize in textual order, so __INSTANCE sits above the
 * properties that take it and __ALL_PROPERTIES sits below them. The key is id, read from the
 * object's public field by GrowthDaosIdGetter.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Property order here groups each task's name, score and max, which differs from the declaration
 * order in GrowthDaos.
 */
public final class GrowthDaos_ implements EntityInfo<GrowthDaos> {
public static final String __DB_NAME = "GrowthDaos";

/**
 * Must equal the literal returned by getEntityId.
 */
public static final int __ENTITY_ID = 26;

public static final String __ENTITY_NAME = "GrowthDaos";

public static final Class<GrowthDaos> __ENTITY_CLASS = GrowthDaos.class;

// Created before the properties, which reference it.
public static final GrowthDaos_ __INSTANCE = new GrowthDaos_();

/**
 * Key: index 0, property id 1, flagged as the id, with database name "id".
 */
public static final Property<GrowthDaos> id =
        new Property<>(GrowthDaos_.__INSTANCE, 0, 1, long.class, "id", true, "id");

/**
 * long, matching the entity's long day field.
 */
public static final Property<GrowthDaos> day =
        new Property<>(GrowthDaos_.__INSTANCE, 1, 2, long.class, "day");

/**
 * Property id 3, which the cursor pairs with a non-null qiandaoName.
 */
public static final Property<GrowthDaos> qiandaoName =
        new Property<>(GrowthDaos_.__INSTANCE, 2, 3, String.class, "qiandaoName");

public static final Property<GrowthDaos> qiandaoScore =
        new Property<>(GrowthDaos_.__INSTANCE, 3, 4, int.class, "qiandaoScore");

public static final Property<GrowthDaos> qiandaoMax =
        new Property<>(GrowthDaos_.__INSTANCE, 4, 5, int.class, "qiandaoMax");

public static final Property<GrowthDaos> readArtName =
        new Property<>(GrowthDaos_.__INSTANCE, 5, 6, String.class, "readArtName");

public static final Property<GrowthDaos> readArtScore =
        new Property<>(GrowthDaos_.__INSTANCE, 6, 7, int.class, "readArtScore");

/**
 * Each task takes three consecutive indices for name, score and max (readArt uses 5, 6 and 7).
 */
public static final Property<GrowthDaos> readArtMax =
        new Property<>(GrowthDaos_.__INSTANCE, 7, 8, int.class, "readArtMax");
public static final Property<GrowthDaos> pariseArtName =
        new Property<>(GrowthDaos_.__INSTANCE, 8, 9, String.class, "pariseArtName");

public static final Property<GrowthDaos> pariseArtScore =
        new Property<>(GrowthDaos_.__INSTANCE, 9, 10, int.class, "pariseArtScore");

public static final Property<GrowthDaos> pariseArtMax =
        new Property<>(GrowthDaos_.__INSTANCE, 10, 11, int.class, "pariseArtMax");
public static final Property<GrowthDaos> openShopName =
        new Property<>(GrowthDaos_.__INSTANCE, 11, 12, String.class, "openShopName");

public static final Property<GrowthDaos> openShopScore =
        new Property<>(GrowthDaos_.__INSTANCE, 12, 13, int.class, "openShopScore");

public static final Property<GrowthDaos> openShopMax =
        new Property<>(GrowthDaos_.__INSTANCE, 13, 14, int.class, "openShopMax");

public static final Property<GrowthDaos> addPurchaseName =
        new Property<>(GrowthDaos_.__INSTANCE, 14, 15, String.class, "addPurchaseName");

public static final Property<GrowthDaos> addPurchaseScore =
        new Property<>(GrowthDaos_.__INSTANCE, 15, 16, int.class, "addPurchaseScore");

public static final Property<GrowthDaos> addPurchaseMax =
        new Property<>(GrowthDaos_.__INSTANCE, 16, 17, int.class, "addPurchaseMax");
public static final Property<GrowthDaos> addOfferName =
        new Property<>(GrowthDaos_.__INSTANCE, 17, 18, String.class, "addOfferName");

public static final Property<GrowthDaos> addOfferScore =
        new Property<>(GrowthDaos_.__INSTANCE, 18, 19, int.class, "addOfferScore");

public static final Property<GrowthDaos> addOfferMax =
        new Property<>(GrowthDaos_.__INSTANCE, 19, 20, int.class, "addOfferMax");
public static final Property<GrowthDaos> orderName =
        new Property<>(GrowthDaos_.__INSTANCE, 20, 21, String.class, "orderName");

public static final Property<GrowthDaos> orderScore =
        new Property<>(GrowthDaos_.__INSTANCE, 21, 22, int.class, "orderScore");

public static final Property<GrowthDaos> orderMax =
        new Property<>(GrowthDaos_.__INSTANCE, 22, 23, int.class, "orderMax");
public static final Property<GrowthDaos> shareName =
        new Property<>(GrowthDaos_.__INSTANCE, 23, 24, String.class, "shareName");

public static final Property<GrowthDaos> shareScore =
        new Property<>(GrowthDaos_.__INSTANCE, 24, 25, int.class, "shareScore");

public static final Property<GrowthDaos> shareMax =
        new Property<>(GrowthDaos_.__INSTANCE, 25, 26, int.class, "shareMax");
/**
 * Highest index (26) and property id (27); the entity field is private and reached through
 * getItemType.
 */
public static final Property<GrowthDaos> itemType =
        new Property<>(GrowthDaos_.__INSTANCE, 26, 27, int.class, "itemType");

        /**
         * Listed in index order 0–26, so each position matches the property's index; a raw array
         * is used because generic arrays can't be created.
         */
        @SuppressWarnings("unchecked")
public static final Property<GrowthDaos>[] __ALL_PROPERTIES = new Property[]{
        id, day, qiandaoName, qiandaoScore, qiandaoMax, readArtName, readArtScore, readArtMax, pariseArtName,
        pariseArtScore, pariseArtMax, openShopName, openShopScore, openShopMax,
            addPurchaseName, addPurchaseScore, addPurchaseMax, addOfferName, addOfferScore, addOfferMax,orderName, orderScore, orderMax,shareName, shareScore, shareMax, itemType
            };

/**
 * id is the key property that getIdProperty returns.
 */
public static final Property<GrowthDaos> __ID_PROPERTY = id;

/**
 * Factory that creates GrowthDaosCursor instances for this entity.
 */
public static final CursorFactory<GrowthDaos> __CURSOR_FACTORY = new GrowthDaosCursor.Factory();

@Override
public Class<GrowthDaos> getEntityClass() {
        return GrowthDaos.class;
        }

@Override
public String getEntityName() {
        return "GrowthDaos";
        }

/**
 * Literal 26, kept equal to __ENTITY_ID.
 */
@Override
public int getEntityId() {
        return 26;
        }

public Property<GrowthDaos> getIdProperty() {
        return __ID_PROPERTY;
        }

@Override
public Property<GrowthDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
        }

@Override
public CursorFactory<GrowthDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
        }

@Override
public IdGetter<GrowthDaos> getIdGetter() {
        return __ID_GETTER;
        }

/**
 * Reads the public id field directly; GrowthDaosCursor.getId goes through here, so a null object
 * throws.
 */
static final class GrowthDaosIdGetter implements IdGetter<GrowthDaos> {
    @Override
    public long getId(GrowthDaos object) {
        return object.id;
    }
}

static final GrowthDaosIdGetter __ID_GETTER = new GrowthDaosIdGetter();

/**
 * Same literal as __DB_NAME and getEntityName.
 */
@Override
public String getDbName() {
        return "GrowthDaos";
        }

}
