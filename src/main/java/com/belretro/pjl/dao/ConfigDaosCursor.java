/*
 * Writes ConfigDaos objects to the ObjectBox store through a cursor bound to one transaction, and
 * reads their IDs. Factory builds the cursor and passes ConfigDaos_.__INSTANCE, so the base cursor
 * gets the entity's metadata. put spreads the eleven non-ID properties over two native collect
 * calls, labelling each value with a property ID copied from ConfigDaos_ into the static fields
 * below. It then stores the ID returned by the second call back on the entity.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "ConfigDaos".
 *
 */
public final class ConfigDaosCursor extends Cursor<ConfigDaos> {
    /**
     * Shared getter from ConfigDaos_, which reads the public id field; getId only delegates to it.
     */
    private static final ConfigDaos_.ConfigDaosIdGetter ID_GETTER = ConfigDaos_.__ID_GETTER;

    /**
     * Each constant holds the property ID from ConfigDaos_, not its ordinal; for example
     * refundDate is declared with ordinal 1 and ID 2, so this field is 2.
     */
    private final static int __ID_refundDate = ConfigDaos_.refundDate.id;
    private final static int __ID_notSendRefundConfirm = ConfigDaos_.notSendRefundConfirm.id;
    private final static int __ID_sendRefundConfirm = ConfigDaos_.sendRefundConfirm.id;
    private final static int __ID_waitRefundPro = ConfigDaos_.waitRefundPro.id;
    private final static int __ID_waitRefundProConfirm = ConfigDaos_.waitRefundProConfirm.id;
    private final static int __ID_waitRefundChangePro = ConfigDaos_.waitRefundChangePro.id;
    /**
     * autoPayDate, RefuseBuyerApply, purchaseExpireDay and closeOrder go through the completing
     * call's four long slots, because the first call's three long slots, three int slots and one
     * double slot are already filled by the other seven values.
     */
    private final static int __ID_autoPayDate = ConfigDaos_.autoPayDate.id;
    private final static int __ID_RefuseBuyerApply = ConfigDaos_.RefuseBuyerApply.id;
    private final static int __ID_withdrawRate = ConfigDaos_.withdrawRate.id;
    private final static int __ID_purchaseExpireDay = ConfigDaos_.purchaseExpireDay.id;
    private final static int __ID_closeOrder = ConfigDaos_.closeOrder.id;

    public ConfigDaosCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, ConfigDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConfigDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ConfigDaos entity) {
        // First part of the put: the int and double properties
        collect313311(cursor, 0L, 1,
                0, null, 0, null, 0, null, 0, null,
                __ID_refundDate, entity.getRefundDate(), __ID_notSendRefundConfirm, entity.getNotSendRefundConfirm(),
                __ID_sendRefundConfirm, entity.getSendRefundConfirm(),
                __ID_waitRefundPro, entity.getWaitRefundPro(), __ID_waitRefundProConfirm, entity.getWaitRefundProConfirm(),
                __ID_waitRefundChangePro, entity.getWaitRefundChangePro(),
                0, 0.0f, __ID_withdrawRate, entity.getWithdrawRate());
        // Completing part of the put, which assigns the ID
        long __assignedId = collect004000(cursor, entity.id, 2,
                __ID_autoPayDate, entity.getAutoPayDate(), __ID_RefuseBuyerApply, entity.getRefuseBuyerApply(),
                __ID_purchaseExpireDay, entity.getPurchaseExpireDay(), __ID_closeOrder, entity.getCloseOrder());
        // The first call passes 0L because only the completing call carries the ID. Writing the
        // returned ID back means an object put with id 0 holds its newly assigned ID afterwards,
        // so a later put updates it instead of inserting it again.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * ConfigDaos_ hands out an instance of this through getCursorFactory, so cursors for this
     * entity are created here with the transaction and native handle they are given.
     */
    static final class Factory implements CursorFactory<ConfigDaos> {
        @Override
        public Cursor<ConfigDaos> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ConfigDaosCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
