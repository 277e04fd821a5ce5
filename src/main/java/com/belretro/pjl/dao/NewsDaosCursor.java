/*
 * Writes a NewsDaos object into the ObjectBox store in two collect calls. The first call carries
 * the four strings; the second carries isClick and returns the id, which put stores back on the
 * object. Property ids come from NewsDaos_ at class load.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NewsDaosCursor extends Cursor<NewsDaos> {
    private static final NewsDaos_.NewsDaosIdGetter ID_GETTER = NewsDaos_.__ID_GETTER;


    private final static int __ID_art_id = NewsDaos_.art_id.id;
    private final static int __ID_isClick = NewsDaos_.isClick.id;
    private final static int __ID_first_art_id = NewsDaos_.first_art_id.id;
    private final static int __ID_first_id = NewsDaos_.first_id.id;
    private final static int __ID_top_id = NewsDaos_.top_id.id;

    public NewsDaosCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsDaos_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(NewsDaos entity) {
        return ID_GETTER.getId(entity);
    }


    @Override
    public final long put(NewsDaos entity) {
        String art_id = entity.getArt_id();
        // A null string goes out with property id 0, so its slot carries no property.
        int __id1 = art_id != null ? __ID_art_id : 0;
        String first_art_id = entity.getFirst_art_id();
        int __id2 = first_art_id != null ? __ID_first_art_id : 0;
        String first_id = entity.getFirst_id();
        int __id3 = first_id != null ? __ID_first_id : 0;
        String top_id = entity.getTop_id();
        int __id4 = top_id != null ? __ID_top_id : 0;

        boolean isClick = entity.isClick();

        // first put carries the strings, the completing put carries the flag and assigns the id
        Cursor.collect400000(cursor, 0, 1,
                __id1, art_id, __id2, first_art_id, __id3, first_id, __id4, top_id);

        // This call sends isClick as an int, 1 for true and 0 for false. The six trailing zeros
        // fill slots that are not used.
        long __assignedId2 = Cursor.collect004000(cursor, entity.id, 2,
                __ID_isClick, isClick ? 1 : 0,
                0, 0, 0, 0, 0, 0);

        // Writing the id back lets a later put of the same object update this record.
        entity.id = __assignedId2;
        return __assignedId2;
    }


    static final class Factory implements CursorFactory<NewsDaos> {
        @Override
        public Cursor<NewsDaos> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewsDaosCursor(tx, cursor, boxStore);
        }
    }

}
