/*
 * Writes ToBean entities to ObjectBox in one native call carrying four string properties. It
 * stores the returned ormid on the entity, attaches the entity to the store, and then writes
 * pending changes to its messages list. MessageCursor.put opens this cursor when a message's
 * target ToBean needs storing.
 */
package com.belretro.pjl.message.action;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR 帮助类
 */
public final class ToBeanCursor extends Cursor<ToBean> {
    /*
     ###################################################################
     ##################### BEGIN ID GETTER #############################
     ###################################################################
     */
        private final static ToBean_.ToBeanIdGetter ID_GETTER =ToBean_.__ID_GETTER;


    /*
     ###################################################################
     ##################### END ID BEGIN AND PROPERTIES #################
     ###################################################################
     */
    private final static int __ID_id = ToBean_.id.id;
    private final static int __ID_avatar = ToBean_.avatar.id;
    private final static int __ID_username = ToBean_.username.id;
    private final static int __ID_client_cid = ToBean_.client_cid.id;

    public ToBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ToBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ToBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ToBean entity) {

        String id = entity.getId();
        // A null string gets property id 0, so the slot is skipped.
        int __id = id != null ? __ID_id : 0;
        String avatar = entity.getAvatar();
        int __id2 = avatar != null ? __ID_avatar : 0;
        String username = entity.getUsername();
        int __id3 = username != null ? __ID_username : 0;
        String client_cid = entity.getClient_cid();
        int __id4 = client_cid != null ? __ID_client_cid : 0;
        // FIRST and COMPLETE together mark a single-call put. An ormid of 0 asks for a new id;
        // otherwise that record is replaced.
        entity.ormid= collect400000(cursor, entity.ormid, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id, id, __id2, avatar, __id3, username, __id4, client_cid);
        attachEntity(entity);
        // Runs after the ormid is assigned, since relation entries for messages need the source
        // id.
        checkApplyToManyToDb(entity.messages, Message.class);
        return entity.ormid;
    }




    private void attachEntity(ToBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /** Only used to construct cursors later on. */
     static final class Factory implements CursorFactory<ToBean> {
        /**
         * Creates a ToBeanCursor for a transaction when ObjectBox needs one.
         */
        @Override
        public Cursor<ToBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ToBeanCursor(tx, cursor, boxStore);
        }
    }
}
