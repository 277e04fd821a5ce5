/*
 * Writes User objects to the store in two native calls, because there are five strings and one
 * call holds at most four. The first call carries u_id, u_name, u_mobliechk and token. The second
 * carries login_token, completes the put and returns the record's id, which is stored back in
 * entity.id.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserCursor extends Cursor<User> {
  private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

  private static final int __ID_u_id = User_.u_id.id;

  private static final int __ID_u_name = User_.u_name.id;

  private static final int __ID_u_mobliechk = User_.u_mobliechk.id;

  private static final int __ID_token = User_.token.id;

  private static final int __ID_login_token = User_.login_token.id;

  public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, User_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(User entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(User entity) {
    String u_id = entity.getU_id();
    // A null string maps to property id 0 so its slot is skipped; the other strings follow the
    // same rule.
    int __id1 = u_id != null ? __ID_u_id : 0;
    String u_name = entity.getU_name();
    int __id2 = u_name != null ? __ID_u_name : 0;
    String u_mobliechk = entity.getU_mobliechk();
    int __id3 = u_mobliechk != null ? __ID_u_mobliechk : 0;
    String token = entity.getToken();
    int __id4 = token != null ? __ID_token : 0;

    // Key 0 here, and the result is not kept, because the id is only settled by the closing call
    // below.
    collect400000(cursor, 0, 1, __id1, u_id, __id2, u_name, __id3, u_mobliechk, __id4, token);

    String login_token = entity.getLogin_token();
    int __id5 = login_token != null ? __ID_login_token : 0;

    // login_token alone fills the first string slot and every other slot is empty. An entity.id of
    // 0 makes the store add a new record; a stored id updates that record.
    long __assignedId = collect313311(cursor, entity.id, 2, __id5, login_token, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.id = __assignedId;
    return __assignedId;
  }

  static final class Factory implements CursorFactory<User> {
    @Override
    public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserCursor(tx, cursor, boxStore);
    }
  }
}
