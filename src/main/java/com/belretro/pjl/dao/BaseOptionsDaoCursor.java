/*
 * Writes a BaseOptionsDao into ObjectBox through the native collect calls that Cursor provides.
 * Property ids are cached once from BaseOptionsDao_. Put then sends the eight strings in two
 * chunks and the eight flags in two more, and the last chunk returns the stored id, which is
 * written back into the entity. Factory lets BaseOptionsDao_ give ObjectBox a way to build this
 * cursor for each transaction.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BaseOptionsDaoCursor extends Cursor<BaseOptionsDao> {
    private final static BaseOptionsDao_.BaseOptionsDaoIdGetter ID_GETTER = BaseOptionsDao_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: qiandaoName.id is 3 while its ordinal is 2, and the
     * collect calls expect the ids.
     */
    private final static int __ID_qiandaoId = BaseOptionsDao_.qiandaoId.id;
    private final static int __ID_qiandaoName = BaseOptionsDao_.qiandaoName.id;
    private final static int __ID_readArtName = BaseOptionsDao_.readArtName.id;
    private final static int __ID_readArtId = BaseOptionsDao_.readArtId.id;
    private final static int __ID_pariseArtName = BaseOptionsDao_.pariseArtName.id;
    private final static int __ID_pariseArtId = BaseOptionsDao_.pariseArtId.id;
    private final static int __ID_openShopName = BaseOptionsDao_.openShopName.id;
    private final static int __ID_openShopId = BaseOptionsDao_.openShopId.id;
    private final static int __ID_addPurchaseName = BaseOptionsDao_.addPurchaseName.id;
    private final static int __ID_addPurchaseId = BaseOptionsDao_.addPurchaseId.id;
    private final static int __ID_addOfferName = BaseOptionsDao_.addOfferName.id;
    private final static int __ID_addOfferId = BaseOptionsDao_.addOfferId.id;
    private final static int __ID_orderName = BaseOptionsDao_.orderName.id;
    private final static int __ID_orderId = BaseOptionsDao_.orderId.id;
    private final static int __ID_shareName = BaseOptionsDao_.shareName.id;
    private final static int __ID_shareId = BaseOptionsDao_.shareId.id;



    public BaseOptionsDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaseOptionsDao_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BaseOptionsDao entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BaseOptionsDao entity) {
        String qiandaoName = entity.getQiandaoName();
        // A null string gets property id 0 instead of its real id, so the collect call skips that
        // slot and writes nothing for it.
        int __id2 = qiandaoName != null ? __ID_qiandaoName : 0;
        String readArtName = entity.getReadArtName();
        int __id3 = readArtName != null ? __ID_readArtName : 0;
        String pariseArtName = entity.getPariseArtName();
        int __id4 = pariseArtName != null ? __ID_pariseArtName : 0;

        String openShopName = entity.getOpenShopName();
        int __id5 = openShopName != null ? __ID_openShopName : 0;
        // flag 1 marks the first chunk of the put
        collect400000(cursor, 0, 1,
            __id2, qiandaoName, __id3, readArtName, __id4, pariseArtName,__id5,openShopName);

        // Each collect400000 call carries at most four strings, so the other four names need this
        // second chunk.
        String addPurchaseName = entity.getAddPurchaseName();
        int __id6 = addPurchaseName != null ? __ID_addPurchaseName : 0;
        String addOfferName = entity.getAddOfferName();
        int __id7 = addOfferName != null ? __ID_addOfferName : 0;
        String orderName = entity.getOrderName();
        int __id8 = orderName != null ? __ID_orderName : 0;

        String shareName = entity.getShareName();
        int __id9 = shareName != null ? __ID_shareName : 0;
        // Middle chunk with flag 0: it neither opens nor completes the put. It passes key 0
        // because only the completing call uses the key.
        collect400000(cursor, 0, 0,
                __id6, addPurchaseName, __id7, addOfferName, __id8, orderName,__id9,shareName);

        // Booleans travel in long slots as 1 for true and 0 for false; for example, qiandaoId true
        // is written as 1 under __ID_qiandaoId.
        collect004000(cursor, 0, 0,
                __ID_qiandaoId, entity.getQiandaoId() ? 1:0,
                __ID_readArtId, entity.getReadArtId() ? 1:0,
                __ID_pariseArtId, entity.getPariseArtId() ? 1:0,
                __ID_openShopId, entity.getOpenShopId() ? 1:0);

        // flag 2 completes the put and yields the stored id
        return entity.id = collect004000(cursor, entity.getId(), 2,
                __ID_addPurchaseId, entity.getAddPurchaseId() ? 1:0,
                __ID_addOfferId, entity.getAddOfferId() ? 1:0,
                __ID_orderId, entity.getOrderId() ? 1:0,
                __ID_shareId, entity.getShareId() ? 1:0);
    }

    /**
     * Holds no state. BaseOptionsDao_ keeps a single instance as __CURSOR_FACTORY, and each call
     * wraps the given transaction and native cursor handle in a new cursor.
     */
    static final class Factory implements CursorFactory<BaseOptionsDao> {
        @Override
        public Cursor<BaseOptionsDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaseOptionsDaoCursor(tx, cursor, boxStore);
        }
    }
}
