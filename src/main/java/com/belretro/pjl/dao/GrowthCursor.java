/*
 * Writes Growth objects into ObjectBox by spreading the 26 fields other than id across five
 * collect calls. Each call has fixed slots, and a slot given id 0 is ignored. The calls in put
 * must run in order: the first opens the record with flag 1, the middle three pass flag 0 to add
 * to it, and the last passes flag 2 with the entity's current id and gets back the stored id,
 * which put writes into the entity. Property ids are copied once from Growth_ into static ints,
 * and the factory creates one cursor per transaction handle.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GrowthCursor extends Cursor<Growth> {
    /**
     * Shares Growth_.__ID_GETTER, so getId and Growth_.getIdGetter use the same reader of the
     * public id field.
     */
    private final static Growth_.GrowthIdGetter ID_GETTER = Growth_.__ID_GETTER;

    /**
     * Each constant copies the property id of the matching Growth_ property when this class loads. id
     * has no constant because it travels as the put key.
     */
    private final static int __ID_day = Growth_.day.id;
    private final static int __ID_qiandaoName = Growth_.qiandaoName.id;
    private final static int __ID_qiandaoScore = Growth_.qiandaoScore.id;
    private final static int __ID_qiandaoMax = Growth_.qiandaoMax.id;
    private final static int __ID_readArtName = Growth_.readArtName.id;
    private final static int __ID_readArtScore = Growth_.readArtScore.id;
    private final static int __ID_readArtMax = Growth_.readArtMax.id;
    private final static int __ID_pariseArtName = Growth_.pariseArtName.id;
    private final static int __ID_pariseArtScore = Growth_.pariseArtScore.id;
    private final static int __ID_pariseArtMax = Growth_.pariseArtMax.id;
    private final static int __ID_openShopName = Growth_.openShopName.id;
    private final static int __ID_openShopScore = Growth_.openShopScore.id;
    private final static int __ID_openShopMax = Growth_.openShopMax.id;
    private final static int __ID_addPurchaseName = Growth_.addPurchaseName.id;
    private final static int __ID_addPurchaseScore = Growth_.addPurchaseScore.id;
    private final static int __ID_addPurchaseMax = Growth_.addPurchaseMax.id;
    private final static int __ID_addOfferName = Growth_.addOfferName.id;
    private final static int __ID_addOfferScore = Growth_.addOfferScore.id;
    private final static int __ID_addOfferMax = Growth_.addOfferMax.id;
    private final static int __ID_orderName = Growth_.orderName.id;
    private final static int __ID_orderScore = Growth_.orderScore.id;
    private final static int __ID_orderMax = Growth_.orderMax.id;
    private final static int __ID_shareName = Growth_.shareName.id;
    private final static int __ID_shareScore = Growth_.shareScore.id;
    private final static int __ID_shareMax = Growth_.shareMax.id;
    /**
     * Copied like the others, though the entity keeps itemType private; put reads its value
     * through getItemType.
     */
    private final static int __ID_itemType = Growth_.itemType.id;

    /**
     * The factory below calls this with a native cursor handle; passing Growth_.__INSTANCE gives
     * the base class the entity's property metadata.
     */
    public GrowthCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Growth_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(Growth entity) {
        // Delegates to the shared getter, which reads entity.id with no null check.
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public final long put(Growth entity) {
        // A null string goes with id 0 instead of its property id, so it is skipped. The string
        // argument itself is still passed.
        String qiandaoName = entity.qiandaoName;
        int __id1 = qiandaoName != null ? __ID_qiandaoName : 0;
        String readArtName = entity.readArtName;
        // For example, if qiandaoName is null and readArtName is set, __id1 is 0 and __id2 is 6,
        // Growth_.readArtName's property number, so only the second string is stored.
        int __id2 = readArtName != null ? __ID_readArtName : 0;
        String pariseArtName = entity.pariseArtName;
        int __id3 = pariseArtName != null ? __ID_pariseArtName : 0;
        String openShopName = entity.openShopName;
        int __id4 = openShopName != null ? __ID_openShopName : 0;

        // flag 1: first part of a put
        collect400000(cursor, 0, 1,
                __id1, qiandaoName, __id2, readArtName, __id3, pariseArtName, __id4, openShopName);

        String addPurchaseName = entity.addPurchaseName;
        int __id5 = addPurchaseName != null ? __ID_addPurchaseName : 0;
        String addOfferName = entity.addOfferName;
        int __id6 = addOfferName != null ? __ID_addOfferName : 0;
        String orderName = entity.orderName;
        int __id7 = orderName != null ? __ID_orderName : 0;
        String shareName = entity.shareName;
        int __id8 = shareName != null ? __ID_shareName : 0;

        // Flag 0 adds these four strings to the record opened above and leaves it open; the key is
        // 0 because only the final call uses it.
        collect400000(cursor, 0, 0,
                __id5, addPurchaseName, __id6, addOfferName, __id7, orderName, __id8, shareName);

        // Every string slot gets id 0 and null, and the two trailing pairs get 0 and 0, so this
        // call adds only its six numeric fields, day among them, in ascending property number (2,
        // 4, 5, 7, 8, 10).
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_day, entity.day, __ID_qiandaoScore, entity.qiandaoScore,
                __ID_qiandaoMax, entity.qiandaoMax, __ID_readArtScore, entity.readArtScore,
                __ID_readArtMax, entity.readArtMax, __ID_pariseArtScore, entity.pariseArtScore, 0, 0, 0, 0);

        // Same shape as the call above, carrying the next six ints in ascending property number,
        // 11 through 19.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_pariseArtMax, entity.pariseArtMax, __ID_openShopScore, entity.openShopScore,
                __ID_openShopMax, entity.openShopMax, __ID_addPurchaseScore, entity.addPurchaseScore,
                __ID_addPurchaseMax, entity.addPurchaseMax, __ID_addOfferScore, entity.addOfferScore, 0, 0, 0, 0);

        // flag 2: completes the put and returns the assigned id
        entity.id = collect313311(cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_addOfferMax, entity.addOfferMax, __ID_orderScore, entity.orderScore,
                __ID_orderMax, entity.orderMax, __ID_shareScore, entity.shareScore,
                __ID_shareMax, entity.shareMax, __ID_itemType, entity.getItemType(), 0, 0, 0, 0);

        // Returns the id just written into the entity, so the caller's return value and the object
        // agree after put.
        return entity.id;
    }

    /**
     * Growth_.__CURSOR_FACTORY holds one instance, and each createCursor call builds a new
     * GrowthCursor for the given transaction and handle.
     */
    static final class Factory implements CursorFactory<Growth> {
        @Override
        public Cursor<Growth> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GrowthCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
