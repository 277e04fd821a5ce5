/*
 * Writes PurchaseDaos objects into the ObjectBox store in a single native call, reading fields
 * through the entity's getters and copying the returned key into entity.id. The static block
 * caches property ids from PurchaseDaos_, and Factory builds the cursor for a transaction.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PurchaseDaosCursor extends Cursor<PurchaseDaos> {
   private static final PurchaseDaos_.PurchaseDaosIdGetter ID_GETTER;
   private static final int __ID_pur_id;
   private static final int __ID_isClick;
   private static final int __ID_first_id;

   public PurchaseDaosCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      super(transaction, cursorHandle, PurchaseDaos_.__INSTANCE, boxStore);
   }

   public final long getId(PurchaseDaos entity) {
      return ID_GETTER.getId(entity);
   }

   public final long put(PurchaseDaos entity) {
      String purId = entity.getPur_id();
      int purIdPropertyId = purId != null ? __ID_pur_id : 0;
      String firstId = entity.getFirst_id();
      int firstIdPropertyId = firstId != null ? __ID_first_id : 0;
      // Flag 3 marks the call as both first and complete. Only two string slots and one long slot
      // are used, every other slot gets id 0 and is skipped, and isClick goes in as 1 or 0.
      long newId = collect313311(this.cursor, entity.id, 3, purIdPropertyId, purId, firstIdPropertyId, firstId, 0, null, 0, null, __ID_isClick, entity.isClick()?1L:0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
      entity.id = newId;
      return newId;
   }

   static {
      ID_GETTER = PurchaseDaos_.__ID_GETTER;
      __ID_pur_id = PurchaseDaos_.pur_id.id;
      __ID_isClick = PurchaseDaos_.isClick.id;
      __ID_first_id = PurchaseDaos_.first_id.id;
   }

   static final class Factory implements CursorFactory<PurchaseDaos> {
      public Cursor<PurchaseDaos> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
         return new PurchaseDaosCursor(transaction, cursorHandle, boxStore);
      }
   }
}
