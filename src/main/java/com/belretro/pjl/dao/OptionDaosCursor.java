/*
 * Writes OptionDaos objects into the ObjectBox store. put splits the sixteen data fields into four
 * native collect calls, and all four share the open cursor. The first call is flagged 1 to begin
 * an object, the middle ones 0, and the last 2 to complete it and return the key, which is copied
 * into entity.id. The static block caches each property id from OptionDaos_, and Factory lets the
 * store create this cursor inside a transaction.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OptionDaosCursor extends Cursor<OptionDaos> {
   private static final OptionDaos_.OptionDaosIdGetter ID_GETTER;
   private static final int __ID_qiandaoId;
   private static final int __ID_qiandaoName;
   private static final int __ID_readArtName;
   private static final int __ID_readArtId;
   private static final int __ID_pariseArtName;
   private static final int __ID_pariseArtId;
   private static final int __ID_openShopName;
   private static final int __ID_openShopId;
   private static final int __ID_addPurchaseName;
   private static final int __ID_addPurchaseId;
   private static final int __ID_addOfferName;
   private static final int __ID_addOfferId;
   private static final int __ID_orderName;
   private static final int __ID_orderId;
   private static final int __ID_shareName;
   private static final int __ID_shareId;

   public OptionDaosCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
      // OptionDaos_.__INSTANCE supplies the property metadata the base Cursor works with.
      super(transaction, cursorHandle, OptionDaos_.__INSTANCE, boxStore);
   }

   public final long getId(OptionDaos entity) {
      return ID_GETTER.getId(entity);
   }

   // Strings and flags are written in batches of four; only the last call stores the id.
   public final long put(OptionDaos entity) {
      String firstString = entity.qiandaoName;
      // A zero property id tells the native call to skip that slot, so a null name is left out
      // rather than stored.
      int firstStringId = firstString != null ? __ID_qiandaoName : 0;
      String secondString = entity.readArtName;
      int secondStringId = secondString != null ? __ID_readArtName : 0;
      String thirdString = entity.pariseArtName;
      int thirdStringId = thirdString != null ? __ID_pariseArtName : 0;
      String fourthString = entity.openShopName;
      int fourthStringId = fourthString != null ? __ID_openShopName : 0;
      // Flag 1 opens a new object; the id argument is 0 here because only the completing call
      // supplies it.
      collect400000(this.cursor, 0L, 1, firstStringId, firstString, secondStringId, secondString, thirdStringId, thirdString, fourthStringId, fourthString);
      firstString = entity.addPurchaseName;
      firstStringId = firstString != null ? __ID_addPurchaseName : 0;
      secondString = entity.addOfferName;
      secondStringId = secondString != null ? __ID_addOfferName : 0;
      thirdString = entity.orderName;
      thirdStringId = thirdString != null ? __ID_orderName : 0;
      fourthString = entity.shareName;
      fourthStringId = fourthString != null ? __ID_shareName : 0;
      // Flag 0 adds to the object already opened, so this call must come after the flag-1 call and
      // before the flag-2 call.
      collect400000(this.cursor, 0L, 0, firstStringId, firstString, secondStringId, secondString, thirdStringId, thirdString, fourthStringId, fourthString);
      long firstFlag;
      // Booleans are stored as longs: true becomes 1 and false 0.
      if(entity.qiandaoId) {
         firstFlag = 1L;
      } else {
         firstFlag = 0L;
      }

      long secondFlag;
      if(entity.readArtId) {
         secondFlag = 1L;
      } else {
         secondFlag = 0L;
      }

      long thirdFlag;
      if(entity.pariseArtId) {
         thirdFlag = 1L;
      } else {
         thirdFlag = 0L;
      }

      long fourthFlag;
      if(entity.openShopId) {
         fourthFlag = 1L;
      } else {
         fourthFlag = 0L;
      }

      // Flag ids are never zeroed because primitive booleans cannot be null, so all eight flags
      // are always written.
      collect004000(this.cursor, 0L, 0, __ID_qiandaoId, firstFlag, __ID_readArtId, secondFlag, __ID_pariseArtId, thirdFlag, __ID_openShopId, fourthFlag);
      if(entity.addPurchaseId) {
         firstFlag = 1L;
      } else {
         firstFlag = 0L;
      }

      if(entity.addOfferId) {
         secondFlag = 1L;
      } else {
         secondFlag = 0L;
      }

      if(entity.orderId) {
         thirdFlag = 1L;
      } else {
         thirdFlag = 0L;
      }

      if(entity.shareId) {
         fourthFlag = 1L;
      } else {
         fourthFlag = 0L;
      }

      // Flag 2 completes the object; with entity.id 0 the store picks a new key, otherwise it
      // writes under the given key, and in both cases the key is returned.
      long newId = collect004000(this.cursor, entity.id, 2, __ID_addPurchaseId, firstFlag, __ID_addOfferId, secondFlag, __ID_orderId, thirdFlag, __ID_shareId, fourthFlag);
      // Writing the key back lets a later put of the same object update it instead of inserting it
      // again.
      entity.id = newId;
      return newId;
   }

   static {
      // These are property ids taken from each Property's id field, not ordinals.
      ID_GETTER = OptionDaos_.__ID_GETTER;
      __ID_qiandaoId = OptionDaos_.qiandaoId.id;
      __ID_qiandaoName = OptionDaos_.qiandaoName.id;
      __ID_readArtName = OptionDaos_.readArtName.id;
      __ID_readArtId = OptionDaos_.readArtId.id;
      __ID_pariseArtName = OptionDaos_.pariseArtName.id;
      __ID_pariseArtId = OptionDaos_.pariseArtId.id;
      __ID_openShopName = OptionDaos_.openShopName.id;
      __ID_openShopId = OptionDaos_.openShopId.id;
      __ID_addPurchaseName = OptionDaos_.addPurchaseName.id;
      __ID_addPurchaseId = OptionDaos_.addPurchaseId.id;
      __ID_addOfferName = OptionDaos_.addOfferName.id;
      __ID_addOfferId = OptionDaos_.addOfferId.id;
      __ID_orderName = OptionDaos_.orderName.id;
      __ID_orderId = OptionDaos_.orderId.id;
      __ID_shareName = OptionDaos_.shareName.id;
      __ID_shareId = OptionDaos_.shareId.id;
   }

   /**
    * The store reaches createCursor through OptionDaos_.__CURSOR_FACTORY whenever it needs a
    * cursor for this entity.
    */
   static final class Factory implements CursorFactory<OptionDaos> {
      public Cursor<OptionDaos> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
         return new OptionDaosCursor(transaction, cursorHandle, boxStore);
      }
   }
}
