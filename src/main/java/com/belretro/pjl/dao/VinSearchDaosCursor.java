/*
 * Writes VinSearchDaos objects into the store through the entity's getters and setters rather than
 * its fields. The Factory makes one cursor per transaction. put reads data, vin and time and tags
 * each non-null string with its property id. It then sends all three strings in one native collect
 * call and stores the returned id through setId.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "VinSearchDaos".
 */
public final class VinSearchDaosCursor extends Cursor<VinSearchDaos> {
    private static final VinSearchDaos_.VinSearchDaosIdGetter ID_GETTER = VinSearchDaos_.__ID_GETTER;

    /**
     * Property ids 2, 3 and 4 from VinSearchDaos_, read once so put does not look them up on each
     * call.
     */
    private final static int __ID_data = VinSearchDaos_.data.id;
    private final static int __ID_vin = VinSearchDaos_.vin.id;
    private final static int __ID_time = VinSearchDaos_.time.id;

    static final class Factory implements CursorFactory<VinSearchDaos> {
        @Override
        public Cursor<VinSearchDaos> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new VinSearchDaosCursor(tx, cursor, boxStoreForEntities);
        }
    }

    public VinSearchDaosCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VinSearchDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VinSearchDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(VinSearchDaos entity) {
        String data = entity.getData();
        int __id1 = data != null ? __ID_data : 0;
        String vin = entity.getVin();
        int __id2 = vin != null ? __ID_vin : 0;
        String time = entity.getTime();
        // For example, data "x", vin null and time "t" give ids 2, 0 and 4, so only data and time
        // are written.
        int __id3 = time != null ? __ID_time : 0;

        long __assignedId = collect313311(cursor, entity.getId(),
                3, __id1, data, __id2, vin, __id3, time, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);

        return __assignedId;
    }
}
