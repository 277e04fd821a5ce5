/*
 * Serializes ConSettingDaos into the ObjectBox store. put reads the two strings and two ints and
 * passes them with their cached property ids to collect313311. It then stores the returned id on
 * the entity through setId. Factory builds one cursor for each transaction handle the store
 * supplies.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConSettingDaosCursor extends Cursor<ConSettingDaos> {
    private static final ConSettingDaos_.ConSettingDaosIdGetter ID_GETTER = ConSettingDaos_.__ID_GETTER;

    private final static int __ID_weixin_appid = ConSettingDaos_.weixin_appid.id;
    private final static int __ID_qq_appid = ConSettingDaos_.qq_appid.id;
    /**
     * The int properties always use their real ids, unlike the strings, because an int value
     * cannot be null.
     */
    private final static int __ID_des_show_pur_count = ConSettingDaos_.des_show_pur_count.id;
    private final static int __ID_des_show_pur_time = ConSettingDaos_.des_show_pur_time.id;

    public ConSettingDaosCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConSettingDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConSettingDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ConSettingDaos entity) {
        String weixin_appid = entity.getWeixin_appid();
        // A null app-id string is sent with id 0, so that slot carries no value.
        int __id1 = weixin_appid != null ? __ID_weixin_appid : 0;
        String qq_appid = entity.getQq_appid();
        int __id2 = qq_appid != null ? __ID_qq_appid : 0;

        // An entity id of 0 receives a newly assigned id; a non-zero id targets the record already
        // stored under it.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, weixin_appid,
                __id2, qq_appid, 0, null, 0, null,
                __ID_des_show_pur_count, entity.getDes_show_pur_count(), __ID_des_show_pur_time, entity.getDes_show_pur_time(),
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Without this write-back, saving the same object twice would create two records.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ConSettingDaos> {
        @Override
        public Cursor<ConSettingDaos> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ConSettingDaosCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
