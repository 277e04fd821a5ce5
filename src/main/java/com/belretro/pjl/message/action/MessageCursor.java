/*
 * Writes Message entities to ObjectBox. put first stores any pending ToBean target of the to
 * relation through a related cursor. It then streams the message's properties to the native cursor
 * in three collect calls flagged first, middle and complete. Only the last call returns the
 * assigned ormid, which is written back before the entity is attached to the store. The static
 * __ID_* fields cache model property ids from Message_.
 */
package com.belretro.pjl.message.action;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * CURSOR帮助类
 * 
 * Transforms between java Objects and Cursors backed by JNI to ObjectBox.
 */
public final class MessageCursor extends Cursor<Message> {
    /*
     ###################################################################
     ##################### BEGIN ID GETTER #############################
     ###################################################################
     */
     private final static Message_.MessageIdGetter ID_GETTER =Message_.__ID_GETTER;
    /*
     ###################################################################
     ##################### END ID BEGIN AND PROPERTIES #################
     ###################################################################
     */
     private final static int __ID_id = Message_.id.id;
     /**
      * Each constant is a model property id, not an ordinal: cid resolves to 26 while its position
      * in Message_.__ALL_PROPERTIES is 2.
      */
     private final static int __ID_cid = Message_.cid.id;
     private final static int __ID_u_name = Message_.u_name.id;
     private final static int __ID_nick = Message_.nick.id;
     private final static int __ID_post = Message_.post.id;
     private final static int __ID_avatar = Message_.avatar.id;
     private final static int __ID_username = Message_.username.id;
     private final static int __ID_mine = Message_.mine.id;
     private final static int __ID_content = Message_.content.id;
     private final static int __ID_fromid = Message_.fromid.id;
     private final static int __ID_type = Message_.type.id;
     private final static int __ID_timestamp = Message_.timestamp.id;
     private final static int __ID_toBeanID = Message_.toBeanID.id;
    private final static int __ID_toId = Message_.toId.id;


    public MessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Message_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Message entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 关联插入
     */
    @Override
    public final long put(Message entity) {
        {
            ToOne<ToBean> relationToOne = entity.to;
            // Only a target that needs a put is stored here, which gives it an ormid before the
            // relation's target id is written below.
            if (relationToOne != null && relationToOne.internalRequiresPutTarget()) {
                Cursor<ToBean> targetCursor = getRelationTargetCursor(ToBean.class);
                try {
                    relationToOne.internalPutTarget(targetCursor);
                } finally {
                    // The helper cursor is closed even when the target put throws.
                    targetCursor.close();
                }
            }
        }
        String id = entity.getId();
        // A property id of 0 tells the native collect call to skip that slot, so a null string is
        // left unwritten.
        int __id = id != null ? __ID_id : 0;
        String cid = entity.getCid();
        int __id2 = cid != null ? __ID_cid : 0;
        String u_name = entity.getU_name();
        int __id3 = u_name != null ? __ID_u_name : 0;
        String nick = entity.getNick();
        int __id4 = nick != null ? __ID_nick : 0;
        String post = entity.getPost();

        // collect400000 takes up to four strings; PUT_FLAG_FIRST opens the record, and the real
        // key is passed only on the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id, id, __id2, cid, __id3, u_name, __id4, nick);


        int __id5 = post != null ? __ID_post : 0;
        String avatar = entity.getAvatar();
        int __id6 = avatar != null ? __ID_avatar : 0;
        String username = entity.getUsername();
        int __id7 = username != null ? __ID_username : 0;
        String content = entity.getContent();
        int __id8 = content != null ? __ID_content : 0;

        collect400000(cursor, 0, 0, __id5, post, __id6, avatar, __id7, username, __id8, content);

        String fromid = entity.getFromid();
        int __id9 = fromid != null ? __ID_fromid : 0;
        String type = entity.getType();
        int __id10 = type != null ? __ID_type : 0;
        String toBeanID = entity.getToBeanID();
        int __id11 = toBeanID != null ? __ID_toBeanID : 0;
        long timestamp = entity.getTimestamp();


        // The last call carries the remaining three strings, an unused byte-array slot, and three
        // long slots: timestamp, the relation target id, and mine encoded as 1 or 0. The int,
        // float and double slots are zeroed. An ormid of 0 gets a new id, while a nonzero one
        // replaces that record; the result is stored back on the entity.
        long __assignedId =entity.ormid= collect313311(cursor, entity.ormid, PUT_FLAG_COMPLETE, __id9, fromid, __id10, type, __id11, toBeanID, 0, null, __ID_timestamp, timestamp, __ID_toId, entity.to.getTargetId(), __ID_mine, entity.getMine()?1:0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
       // Entity状态
        attachEntity(entity);
        return __assignedId;
    }


    private void attachEntity(Message entity) {
        // Gives the entity a handle to the store so its relations can be resolved later.
        entity.__boxStore = boxStoreForEntities;
    }

    /** Only used to construct cursors later on. */
    static final class Factory implements CursorFactory<Message> {
        /**
         * Called by ObjectBox to wrap a native cursor of a given transaction.
         */
        @Override
        public Cursor<Message> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageCursor(tx, cursor, boxStore);
        }
    }
}
