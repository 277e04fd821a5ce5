/*
 * Writes VinHisDaos objects into the store. The Factory builds a cursor for each transaction, and
 * getId reads ids through the shared id getter. put packs the text field into one native collect
 * call and writes the returned id back into the entity.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "VinHisDaos".
 */
public final class VinHisDaosCursor extends Cursor<VinHisDaos> {
    private static final VinHisDaos_.VinHisDaosIdGetter ID_GETTER = VinHisDaos_.__ID_GETTER;

    private final static int __ID_text = VinHisDaos_.text.id;

    static final class Factory implements CursorFactory<VinHisDaos> {
        @Override
        public Cursor<VinHisDaos> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new VinHisDaosCursor(tx, cursor, boxStoreForEntities);
        }
    }

    public VinHisDaosCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VinHisDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VinHisDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(VinHisDaos entity) {
        String text = entity.text;
        // A zero property id leaves the slot unwritten, so a null text is skipped; a non-null text
        // is tagged with text's property id, 2.
        int __id3 = text != null ? __ID_text : 0;

        long __assignedId = collect313311(cursor, entity.id,
                3, __id3, text, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __assignedId;

        return __assignedId;
    }
}
