/*
 * Writes MsgDao objects to the store. put reads each field, pairs it with its property id from
 * MsgDao_, and hands everything to the native cursor in one call that returns the record's id.
 * Factory lets the store create one of these cursors for each transaction.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MsgDaoCursor extends Cursor<MsgDao> {
  private static final MsgDao_.MsgDaoIdGetter ID_GETTER = MsgDao_.__ID_GETTER;

  /**
   * Property ids are read once, when this class loads; reading them also initializes MsgDao_.
   */
  private static final int __ID_peer = MsgDao_.peer.id;

  private static final int __ID_msgId = MsgDao_.msgId.id;

  private static final int __ID_fromUser = MsgDao_.fromUser.id;

  private static final int __ID_msgTime = MsgDao_.msgTime.id;

  public MsgDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MsgDao_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MsgDao entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(MsgDao entity) {
    String peer = entity.getPeer();
    // A null string gets property id 0, so its slot is skipped and nothing is written for peer.
    int __id1 = peer != null ? __ID_peer : 0;
    String msgId = entity.getMsgId();
    int __id2 = msgId != null ? __ID_msgId : 0;
    String fromUser = entity.getFromUser();
    int __id3 = fromUser != null ? __ID_fromUser : 0;

    // One call carries every field: three string slots, an empty byte-array slot (0, null), and
    // msgTime in the first long slot. An entity.id of 0 lets the store assign a new id.
    long __assignedId = collect313311(cursor, entity.id, 3, __id1, peer, __id2, msgId, __id3, fromUser, 0, null, __ID_msgTime, entity.getMsgTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Written back so that a later put of the same object updates this record instead of adding
    // another.
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MsgDao> {
    @Override
    public Cursor<MsgDao> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MsgDaoCursor(tx, cursor, boxStore);
    }
  }
}
