/*
 * Writes FacSiteDaos objects to ObjectBox: put sends upid and facPart with the entity ID in one
 * native call and stores the returned ID through setId. Factory builds the cursor for a given
 * transaction and native handle.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "FacSiteDaos".
 *
 */
public final class FacSiteDaosCursor extends Cursor<FacSiteDaos> {
    private static final FacSiteDaos_.FacSiteDaosIdGetter ID_GETTER = FacSiteDaos_.__ID_GETTER;

    private final static int __ID_upid = FacSiteDaos_.upid.id;
    private final static int __ID_facPart = FacSiteDaos_.facPart.id;

    public FacSiteDaosCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, FacSiteDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FacSiteDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FacSiteDaos entity) {
        String upid = entity.getUpid();
        // A null string gets property ID 0 instead of its own, which marks the slot as unused, so
        // nothing is written for that property.
        int __id1 = upid != null ? __ID_upid : 0;
        String facPart = entity.getFacPart();
        int __id2 = facPart != null ? __ID_facPart : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, upid, __id2, facPart, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Flag 3 marks the single collect313311 call as both the first and the completing part, so
        // it returns the ID: a new one when getId() was 0, otherwise the one passed in.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<FacSiteDaos> {
        @Override
        public Cursor<FacSiteDaos> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FacSiteDaosCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
