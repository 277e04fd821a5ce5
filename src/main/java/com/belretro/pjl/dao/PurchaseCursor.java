/*
 * Writes Purchase objects to the store. put gathers both strings and the isClick flag, tags each
 * with its property id from Purchase_, and sends them in one native call that returns the record's
 * id. Factory lets the store create a cursor per transaction.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PurchaseCursor extends Cursor<Purchase> {
  private static final Purchase_.PurchaseIdGetter ID_GETTER = Purchase_.__ID_GETTER;

  private static final int __ID_pur_id = Purchase_.pur_id.id;

  private static final int __ID_isClick = Purchase_.isClick.id;

  private static final int __ID_first_id = Purchase_.first_id.id;

  public PurchaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Purchase_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Purchase entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(Purchase entity) {
    String pur_id = entity.getPur_id();
    // A null string gets property id 0 so its slot is skipped, as with first_id below.
    int __id1 = pur_id != null ? __ID_pur_id : 0;
    String first_id = entity.getFirst_id();
    int __id3 = first_id != null ? __ID_first_id : 0;

    // The two strings take the first two of three string slots, the third string and the
    // byte-array slots stay empty, and isClick goes in the first long slot as 1 or 0.
    long __assignedId = collect313311(cursor, entity.id, 3, __id1, pur_id, __id3, first_id, 0, null, 0, null, __ID_isClick, entity.isClick() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Stored back so that a later put of this object updates the same record instead of inserting
    // a new one.
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<Purchase> {
    @Override
    public Cursor<Purchase> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new PurchaseCursor(tx, cursor, boxStore);
    }
  }
}
