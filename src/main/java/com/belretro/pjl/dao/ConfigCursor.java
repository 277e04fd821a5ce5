/*
 * Writes a Config into ObjectBox in two collect chunks. The first, flagged 1, carries six int
 * settings and withdrawRate. The second, flagged 2, carries the other four ints, completes the put
 * and returns the stored id, which put copies back into entity.id.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConfigCursor extends Cursor<Config> {
    private final static Config_.ConfigIdGetter ID_GETTER = Config_.__ID_GETTER;
    private final static int __ID_refundDate = Config_.refundDate.id;
    private final static int __ID_notSendRefundConfirm = Config_.notSendRefundConfirm.id;
    private final static int __ID_sendRefundConfirm = Config_.sendRefundConfirm.id;
    private final static int __ID_waitRefundPro = Config_.waitRefundPro.id;
    private final static int __ID_waitRefundProConfirm = Config_.waitRefundProConfirm.id;
    private final static int __ID_waitRefundChangePro = Config_.waitRefundChangePro.id;
    private final static int __ID_autoPayDate = Config_.autoPayDate.id;
    private final static int __ID_RefuseBuyerApply = Config_.RefuseBuyerApply.id;
    private final static int __ID_withdrawRate = Config_.withdrawRate.id;
    private final static int __ID_purchaseExpireDay = Config_.purchaseExpireDay.id;
    private final static int __ID_closeOrder = Config_.closeOrder.id;


    public ConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Config_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Config entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * In collect313311, each pair with id 0 and a null or 0 value fills a slot of a type Config
     * does not use, and the call skips it. The six ints travel in its long and int slots and
     * withdrawRate in its double slot. The first chunk passes key 0 because only the completing
     * call uses the key.
     */
    @Override
    public final long put(Config entity) {
        // flag 1 marks the first chunk of the put
        collect313311(cursor, 0, 1,
            0,null,0,null,0,null,0,null,
                __ID_refundDate, entity.getRefundDate(),
                __ID_notSendRefundConfirm, entity.getNotSendRefundConfirm(),
                __ID_sendRefundConfirm,entity.getSendRefundConfirm(),
                __ID_waitRefundPro,entity.getWaitRefundPro(),
                __ID_waitRefundProConfirm,entity.getWaitRefundProConfirm(),
                __ID_waitRefundChangePro, entity.getWaitRefundChangePro(),
                0, 0,
                __ID_withdrawRate, entity.getWithdrawRate());

        // The entity's id is sent only with the completing chunk. For a new Config it is 0 and the
        // store assigns an id, which is kept in entity.id so a later put updates the same object.
        long pk = entity.id;
        // flag 2 completes the put and yields the stored id
        pk = collect004000(cursor, pk, 2, __ID_autoPayDate, entity.getAutoPayDate(), __ID_RefuseBuyerApply, entity.getRefuseBuyerApply(), __ID_purchaseExpireDay, entity.getPurchaseExpireDay(), __ID_closeOrder, entity.getCloseOrder());
        entity.id = pk;
        return pk;
    }

    /**
     * Builds a ConfigCursor for each transaction and native cursor handle that ObjectBox passes
     * in.
     */
    static final class Factory implements CursorFactory<Config> {
        @Override
        public Cursor<Config> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConfigCursor(tx, cursor, boxStore);
        }
    }

}
