/*
 * Writes GrowthDaos objects through an ObjectBox native cursor. Property ids are copied once from
 * GrowthDaos_ into static ints. put then spreads the 26 non-key properties over five native
 * collect calls: two carry four names each and three carry six numbers each. Only the last call
 * passes the key and returns the stored id, which is copied back to entity.id. Factory builds a
 * cursor for a given transaction and native handle.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link GrowthDaos} entities.
 */
public final class GrowthDaosCursor extends Cursor<GrowthDaos> {

/**
 * Shared getter from GrowthDaos_, used by getId.
 */
private static final GrowthDaos_.GrowthDaosIdGetter ID_GETTER = GrowthDaos_.__ID_GETTER;


/**
 * Property ids read from GrowthDaos_ at class load; each must belong to the property whose value
 * it is paired with in put, or values land under the wrong property.
 */
private static final int __ID_day = GrowthDaos_.day.id;
private static final int __ID_qiandaoName = GrowthDaos_.qiandaoName.id;
private static final int __ID_qiandaoScore = GrowthDaos_.qiandaoScore.id;
private static final int __ID_qiandaoMax = GrowthDaos_.qiandaoMax.id;
private static final int __ID_readArtName = GrowthDaos_.readArtName.id;
private static final int __ID_readArtScore = GrowthDaos_.readArtScore.id;
private static final int __ID_readArtMax = GrowthDaos_.readArtMax.id;
private static final int __ID_pariseArtName = GrowthDaos_.pariseArtName.id;
private static final int __ID_pariseArtScore = GrowthDaos_.pariseArtScore.id;
private static final int __ID_pariseArtMax = GrowthDaos_.pariseArtMax.id;
private static final int __ID_openShopName = GrowthDaos_.openShopName.id;
private static final int __ID_openShopScore = GrowthDaos_.openShopScore.id;
private static final int __ID_openShopMax = GrowthDaos_.openShopMax.id;
private static final int __ID_addPurchaseName = GrowthDaos_.addPurchaseName.id;
private static final int __ID_addPurchaseScore = GrowthDaos_.addPurchaseScore.id;
private static final int __ID_addPurchaseMax = GrowthDaos_.addPurchaseMax.id;
private static final int __ID_addOfferName = GrowthDaos_.addOfferName.id;
private static final int __ID_addOfferScore = GrowthDaos_.addOfferScore.id;
private static final int __ID_addOfferMax = GrowthDaos_.addOfferMax.id;
private static final int __ID_orderName = GrowthDaos_.orderName.id;
private static final int __ID_orderScore = GrowthDaos_.orderScore.id;
private static final int __ID_orderMax = GrowthDaos_.orderMax.id;
private static final int __ID_shareName = GrowthDaos_.shareName.id;
private static final int __ID_shareScore = GrowthDaos_.shareScore.id;
private static final int __ID_shareMax = GrowthDaos_.shareMax.id;
private static final int __ID_itemType = GrowthDaos_.itemType.id;

        /**
         * Delegates to the IdGetter, which reads entity.id.
         */
        @Override
        public final long getId(GrowthDaos entity) {
        return ID_GETTER.getId(entity);
        }

    /**
     * Passes GrowthDaos_.__INSTANCE so the base cursor works with this entity's metadata.
     */
    public GrowthDaosCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GrowthDaos_.__INSTANCE, boxStore);
    }


@Override
public final long put(GrowthDaos entity) {
    String qiandaoName = entity.qiandaoName;
    // A null name gets property id 0, which marks the slot as empty, so the name is not written;
    // e.g. qiandaoName "x" is paired with id 3, while null is paired with 0.
    int __id3 = qiandaoName != null ? __ID_qiandaoName : 0;
    String readArtName = entity.readArtName;
    int __id6 = readArtName != null ? __ID_readArtName : 0;
    String pariseArtName = entity.pariseArtName;
    int __id9 = pariseArtName != null ? __ID_pariseArtName : 0;
    String openShopName = entity.openShopName;
    int __id12 = openShopName != null ? __ID_openShopName : 0;


    // First of the five calls: key 0 and flag 1 start the multi-call put, and the four slots carry
    // the first four task names.
    collect400000(cursor, 0, 1,
            __id3, qiandaoName, __id6, readArtName, __id9, pariseArtName
            , __id12, openShopName
            );

    String addPurchaseName = entity.addPurchaseName;
    int __id15 = addPurchaseName != null ? __ID_addPurchaseName : 0;
    String addOfferName = entity.addOfferName;
    int __id18 = addOfferName != null ? __ID_addOfferName : 0;

    String orderName = entity.orderName;
    int __id21 = orderName != null ? __ID_orderName : 0;

    String shareName = entity.shareName;
    int __id24 = shareName != null ? __ID_shareName : 0;


    // Flag 0 continues the same put with the remaining four names.
    collect400000(cursor, 0, 0,
            __id15, addPurchaseName, __id18, addOfferName, __id21, orderName,
            __id24, shareName
            );

    // String and byte-array slots are left empty (id 0, null); the six pairs carry day, the
    // qiandao score and max, the readArt score and max, and pariseArtScore, and the trailing zero
    // pairs fill the remaining slots.
    collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __ID_day, entity.day, __ID_qiandaoScore, entity.qiandaoScore, __ID_qiandaoMax, entity.qiandaoMax, __ID_readArtScore, entity.readArtScore,__ID_readArtMax, entity.readArtMax, __ID_pariseArtScore, entity.pariseArtScore, 0, 0, 0, 0);


    // The 18 numeric properties are split six per call; this one covers pariseArtMax through
    // addOfferScore.
    collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __ID_pariseArtMax, entity.pariseArtMax, __ID_openShopScore, entity.openShopScore, __ID_openShopMax, entity.openShopMax, __ID_addPurchaseScore, entity.addPurchaseScore,__ID_addPurchaseMax, entity.addPurchaseMax, __ID_addOfferScore, entity.addOfferScore, 0, 0, 0, 0);


    // Last call: passes the entity's key and flag 2 to finish the put, with the final six numbers;
    // it returns the stored id, which for a new object is the id the store assigns.
    long __insertedId = collect313311(cursor, entity.id, 2,
            0, null, 0, null, 0, null, 0, null,
            __ID_addOfferMax, entity.addOfferMax, __ID_orderScore, entity.orderScore,__ID_orderMax, entity.orderMax, __ID_shareScore, entity.shareScore,__ID_shareMax, entity.shareMax, __ID_itemType, entity.getItemType(), 0, 0, 0, 0);
    // Written back so a later put of the same object updates the record instead of inserting a new
    // one.
    entity.id = __insertedId;
    return __insertedId;
    }

/**
 * Handed out through GrowthDaos_.__CURSOR_FACTORY.
 */
static final class Factory implements CursorFactory<GrowthDaos> {
@Override
public Cursor<GrowthDaos> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
        return new GrowthDaosCursor(tx, cursor, boxStore);
        }
}

}
