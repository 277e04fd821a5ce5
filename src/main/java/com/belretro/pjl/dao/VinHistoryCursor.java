/*
 * Writes VinHistory objects to the store. put sends the text field with its property id from
 * VinHistory_ in one native call and stores the returned record id back in the entity. Factory
 * lets the store create a cursor per transaction.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class VinHistoryCursor extends Cursor<VinHistory> {
  private static final VinHistory_.VinHistoryIdGetter ID_GETTER = VinHistory_.__ID_GETTER;

  private static final int __ID_text = VinHistory_.text.id;

  public VinHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, VinHistory_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(VinHistory entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(VinHistory entity) {
    // Read straight from the public field, since VinHistory has no getters.
    String text = entity.text;
    int __id1 = text != null ? __ID_text : 0;

    // text fills the first string slot and all other slots are empty; when entity.id is 0 the
    // store assigns a new id.
    long __assignedId = collect313311(cursor, entity.id, 3, __id1, text, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<VinHistory> {
    @Override
    public Cursor<VinHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new VinHistoryCursor(tx, cursor, boxStore);
    }
  }
}
