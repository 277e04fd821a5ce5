/*
 * Writes CarCheckDaos objects into the ObjectBox store. put gathers the two string properties and
 * hands them, with the entity id, to collect313311, then copies the returned id back onto the
 * entity. The nested Factory is how the store builds one cursor for each transaction handle.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CarCheckDaosCursor extends Cursor<CarCheckDaos> {
    /**
     * The id getter and the property ids are looked up once from the CarCheckDaos_ metadata and
     * reused on every put.
     */
    private static final CarCheckDaos_.CarCheckDaosIdGetter ID_GETTER = CarCheckDaos_.__ID_GETTER;

    private final static int __ID_puc_id = CarCheckDaos_.puc_id.id;
    private final static int __ID_car_checked = CarCheckDaos_.car_checked.id;

    public CarCheckDaosCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CarCheckDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CarCheckDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CarCheckDaos entity) {
        String puc_id = entity.getPuc_id();
        // A null string is paired with property id 0, so its slot goes out as unused rather than
        // stored; for example, a null puc_id sends 0 with a null value.
        int __id1 = puc_id != null ? __ID_puc_id : 0;
        String car_checked = entity.getCar_checked();
        int __id2 = car_checked != null ? __ID_car_checked : 0;

        long __assignedId = collect313311(cursor, entity.id, 3, __id1, puc_id,
                __id2, car_checked, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the id back lets a later put of the same object update its record instead of
        // inserting a second one.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CarCheckDaos> {
        @Override
        public Cursor<CarCheckDaos> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CarCheckDaosCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
