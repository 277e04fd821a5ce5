/*
 * Writes an MMsgDaos object into the ObjectBox store. put reads its four values and sends them to
 * the native cursor in one collect call, then stores the returned id back on the object. Property
 * ids are read once from MMsgDaos_ when the class loads, and Factory makes instances.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MMsgDaosCursor extends Cursor<MMsgDaos> {
    private static final MMsgDaos_.MMsgDaosIdGetter ID_GETTER = MMsgDaos_.__ID_GETTER;


    /**
     * Each value is the third Property constructor argument in MMsgDaos_, so peer gives 2, as in
     * buildEntityMMsgDaos.
     */
    private final static int __ID_peer = MMsgDaos_.peer.id;
    private final static int __ID_msgId = MMsgDaos_.msgId.id;
    private final static int __ID_fromUser = MMsgDaos_.fromUser.id;
    private final static int __ID_msgTime = MMsgDaos_.msgTime.id;

    public MMsgDaosCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MMsgDaos_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(MMsgDaos entity) {
        return ID_GETTER.getId(entity);
    }


    @Override
    public final long put(MMsgDaos entity) {
        String peer = entity.getPeer();
        // A null string goes out with property id 0 instead of 2, so that slot carries no
        // property.
        int __id1 = peer != null ? __ID_peer : 0;
        String msgId = entity.getMsgId();
        int __id2 = msgId != null ? __ID_msgId : 0;
        String fromUser = entity.getFromUser();
        int __id3 = fromUser != null ? __ID_fromUser : 0;

        long msgTime = entity.getMsgTime();

        // The 3 joins the 1 and 2 used in NewsDaosCursor, so this single call both opens and
        // completes the put.
        long __assignedId1 = Cursor.collect313311(cursor, entity.id,
                3, __id1, peer, __id2, msgId, __id3, fromUser, 0, null,
                __ID_msgTime, msgTime, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.id = __assignedId1;
        return __assignedId1;
    }


    static final class Factory implements CursorFactory<MMsgDaos> {
        @Override
        public Cursor<MMsgDaos> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MMsgDaosCursor(tx, cursor, boxStore);
        }
    }

}
