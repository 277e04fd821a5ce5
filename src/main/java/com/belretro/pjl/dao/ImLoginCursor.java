package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * The whole put fits in two calls, one flagged 1 and one flagged 2. isNewUser and isAnonymous fill
 * two of the four numeric pairs, and the other two are zero.
 */
public final class ImLoginCursor extends Cursor<ImLogin> {
    private final static ImLogin_.ImLoginIdGetter ID_GETTER = ImLogin_.__ID_GETTER;

    /**
     * Property ids copied from ImLogin_ when this class loads. id is absent because it is passed as
     * the put key.
     */
    private final static int __ID_myuid = ImLogin_.myuid.id;
    private final static int __ID_shopId = ImLogin_.shopId.id;
    private final static int __ID_isNewUser = ImLogin_.isNewUser.id;
    private final static int __ID_isAnonymous = ImLogin_.isAnonymous.id;
    private final static int __ID_token = ImLogin_.token.id;
    private final static int __ID_userId = ImLogin_.userId.id;

    public ImLoginCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, ImLogin_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(ImLogin entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public final long put(ImLogin entity) {
        // A null string goes with id 0 instead of its property id, so it is skipped.
        String myuid = entity.getMyuid();
        int __id1 = myuid != null ? __ID_myuid : 0;
        String shopId = entity.getShopId();
        int __id2 = shopId != null ? __ID_shopId : 0;
        String token = entity.getToken();
        int __id3 = token != null ? __ID_token : 0;
        String userId = entity.getUserId();
        int __id4 = userId != null ? __ID_userId : 0;

        // flag 1: first part of a put
        collect400000(cursor, 0, 1,
                __id1, myuid, __id2, shopId, __id3, token, __id4, userId);

        // flag 2: completes the put and returns the assigned id
        entity.id = collect004000(cursor, entity.id, 2,
                __ID_isNewUser, entity.getIsNewUser(), __ID_isAnonymous, entity.getIsAnonymous(), 0, 0, 0, 0);

        return entity.id;
    }

    static final class Factory implements CursorFactory<ImLogin> {
        @Override
        public Cursor<ImLogin> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ImLoginCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
