/*
 * Writes NewsDao objects to the store in two native calls, because there are four strings and the
 * single-call form has only three string slots. The first call sends the strings. The second sends
 * isClick, completes the put and returns the record's id, which is then stored back in the entity.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class NewsDaoCursor extends Cursor<NewsDao> {
  private static final NewsDao_.NewsDaoIdGetter ID_GETTER = NewsDao_.__ID_GETTER;

  private static final int __ID_art_id = NewsDao_.art_id.id;

  private static final int __ID_isClick = NewsDao_.isClick.id;

  private static final int __ID_first_art_id = NewsDao_.first_art_id.id;

  private static final int __ID_first_id = NewsDao_.first_id.id;

  private static final int __ID_top_id = NewsDao_.top_id.id;

  public NewsDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, NewsDao_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(NewsDao entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(NewsDao entity) {
    String art_id = entity.getArt_id();
    // A null string maps to property id 0, so its slot is skipped; the same holds for the three
    // strings below.
    int __id1 = art_id != null ? __ID_art_id : 0;
    String first_art_id = entity.getFirst_art_id();
    int __id5 = first_art_id != null ? __ID_first_art_id : 0;
    String first_id = entity.getFirst_id();
    int __id6 = first_id != null ? __ID_first_id : 0;
    String top_id = entity.getTop_id();
    int __id7 = top_id != null ? __ID_top_id : 0;

    // This first call passes key 0 and its result is dropped; only the closing call below, given
    // the real entity.id, returns the assigned id.
    collect400000(cursor, 0, 1, __id1, art_id, __id5, first_art_id, __id6, first_id, __id7, top_id);

    // isClick is sent as 1 or 0 in a numeric slot. With entity.id 0 the store picks a new id,
    // which is written back so later puts update this record.
    long __assignedId = collect004000(cursor, entity.id, 2, __ID_isClick, entity.isClick() ? 1 : 0, 0, 0, 0, 0, 0, 0);
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<NewsDao> {
    @Override
    public Cursor<NewsDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new NewsDaoCursor(tx, cursor, boxStore);
    }
  }
}
