/*
 * Stores EpcEtkSearchDaos objects, made of two optional strings and a long ID, with a single
 * native collect call per put. Factory builds the cursor for a transaction, and EpcEtkSearchDaos_
 * supplies the property IDs and the ID getter.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "EpcEtkSearchDaos".
 *
 */
public final class EpcEtkSearchDaosCursor extends Cursor<EpcEtkSearchDaos> {
    private static final EpcEtkSearchDaos_.EpcEtkSearchDaosIdGetter ID_GETTER = EpcEtkSearchDaos_.__ID_GETTER;

    private final static int __ID_etk_id = EpcEtkSearchDaos_.etk_id.id;
    private final static int __ID_word = EpcEtkSearchDaos_.word.id;

    public EpcEtkSearchDaosCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, EpcEtkSearchDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EpcEtkSearchDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EpcEtkSearchDaos entity) {
        String etk_id = entity.getEtk_id();
        // A null string is sent with property ID 0, which marks its slot as unused, so no value is
        // written for that property.
        int __id1 = etk_id != null ? __ID_etk_id : 0;
        String word = entity.getWord();
        int __id2 = word != null ? __ID_word : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, etk_id, __id2, word, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Flag 3 makes the one collect313311 call both the first and the completing part, so it
        // returns the ID: a newly assigned one when getId() was 0. setId records it on the entity.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<EpcEtkSearchDaos> {
        @Override
        public Cursor<EpcEtkSearchDaos> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EpcEtkSearchDaosCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
