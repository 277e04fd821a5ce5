/*
 * Writes UserDaos objects into the ObjectBox store through two native collect calls that share the
 * cursor, reading strings through the entity's getters. The first call, flagged 1, opens the
 * object. The second, flagged 2, completes it with entity.id and returns the key, which put copies
 * back. Property ids are cached from UserDaos_, and Factory builds the cursor.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserDaosCursor extends Cursor<UserDaos> {
   private static final UserDaos_.UserDaosIdGetter ID_GETTER;
   private static final int __ID_u_id;
   private static final int __ID_u_name;
   private static final int __ID_u_mobliechk;
   private static final int __ID_token;
   private static final int __ID_login_token;
   private static final int __ID_text;

   public UserDaosCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      super(transaction, cursorHandle, UserDaos_.__INSTANCE, boxStore);
   }

   public final long getId(UserDaos entity) {
      return ID_GETTER.getId(entity);
   }

   // Four strings go in a first batch; the remaining two are written with the id.
   public final long put(UserDaos entity) {
      String firstString = entity.getU_id();
      // A null string gets property id 0, so that slot is skipped and the property stays unset.
      int firstStringId = firstString != null ? __ID_u_id : 0;
      String secondString = entity.getU_name();
      int secondStringId = secondString != null ? __ID_u_name : 0;
      String thirdString = entity.getU_mobliechk();
      int thirdStringId = thirdString != null ? __ID_u_mobliechk : 0;
      String fourthString = entity.getToken();
      int fourthStringId = fourthString != null ? __ID_token : 0;
      collect400000(this.cursor, 0L, 1, firstStringId, firstString, secondStringId, secondString, thirdStringId, thirdString, fourthStringId, fourthString);
      firstString = entity.getLogin_token();
      firstStringId = firstString != null ? __ID_login_token : 0;
      // fourthString is reused for text after its token value has already been sent; the local
      // only carries the next value.
      fourthString = entity.getText();
      int textId = fourthString != null ? __ID_text : 0;
      // Because UserDaos ids are assignable, a non-zero entity.id set by the caller is kept as the
      // key; the two unused string slots and all numeric slots are zeroed and skipped.
      long newId = collect313311(this.cursor, entity.id, 2, firstStringId, firstString, textId, fourthString, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
      entity.id = newId;
      return newId;
   }

   static {
      ID_GETTER = UserDaos_.__ID_GETTER;
      __ID_u_id = UserDaos_.u_id.id;
      __ID_u_name = UserDaos_.u_name.id;
      __ID_u_mobliechk = UserDaos_.u_mobliechk.id;
      __ID_token = UserDaos_.token.id;
      __ID_login_token = UserDaos_.login_token.id;
      __ID_text = UserDaos_.text.id;
   }

   static final class Factory implements CursorFactory<UserDaos> {
      public Cursor<UserDaos> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
         return new UserDaosCursor(transaction, cursorHandle, boxStore);
      }
   }
}
