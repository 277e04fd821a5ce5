/*
 * Writes FriendDaos objects to ObjectBox through a cursor bound to one transaction. put sends 27
 * property values in six native calls on the same cursor. Five collect400000 calls carry four
 * strings each, and a final collect313311 carries the last three strings plus timestamp, time,
 * itemType and isUser, together with the uid that identifies the object. Only the final call
 * returns the ID, which put stores back in uid.
 */
package com.belretro.pjl.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for entity "FriendDaos".
 *
 */
public final class FriendDaosCursor extends Cursor<FriendDaos> {
    private static final FriendDaos_.FriendDaosIdGetter ID_GETTER = FriendDaos_.__ID_GETTER;

    /**
     * Property ID of the string field named id, which put writes like any other string; the
     * object's store ID is uid, not this value.
     */
    private final static int __ID_id = FriendDaos_.id.id;
    private final static int __ID_code = FriendDaos_.code.id;
    private final static int __ID_u_name = FriendDaos_.u_name.id;
    private final static int __ID_nick = FriendDaos_.nick.id;
    private final static int __ID_sex = FriendDaos_.sex.id;
    private final static int __ID_birthday = FriendDaos_.birthday.id;
    private final static int __ID_company = FriendDaos_.company.id;
    private final static int __ID_post = FriendDaos_.post.id;
    private final static int __ID_email = FriendDaos_.email.id;
    private final static int __ID_mobile = FriendDaos_.mobile.id;
    private final static int __ID_address = FriendDaos_.address.id;
    private final static int __ID_avatar = FriendDaos_.avatar.id;
    private final static int __ID_sign = FriendDaos_.sign.id;
    private final static int __ID_statement = FriendDaos_.statement.id;
    private final static int __ID_num = FriendDaos_.num.id;
    private final static int __ID_oldNum = FriendDaos_.oldNum.id;
    private final static int __ID_username = FriendDaos_.username.id;
    private final static int __ID_status = FriendDaos_.status.id;
    private final static int __ID_sexstr = FriendDaos_.sexstr.id;
    private final static int __ID_nick_short = FriendDaos_.nick_short.id;
    private final static int __ID_isfriend = FriendDaos_.isfriend.id;
    /**
     * isUser is the only boolean; put writes it as 1 or 0 through an int slot.
     */
    private final static int __ID_isUser = FriendDaos_.isUser.id;
    private final static int __ID_lastMessage = FriendDaos_.lastMessage.id;
    private final static int __ID_timestamp = FriendDaos_.timestamp.id;
    private final static int __ID_time = FriendDaos_.time.id;
    private final static int __ID_content = FriendDaos_.content.id;
    private final static int __ID_itemType = FriendDaos_.itemType.id;

    public FriendDaosCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, FriendDaos_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FriendDaos entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FriendDaos entity) {
        // Each string is read once, and its property ID is replaced by 0 when it is null; a 0
        // marks the slot unused, so no value is written. The same pattern covers all 23 strings.
        String id_ = entity.getId();
        int __id1 = id_ != null ? __ID_id : 0;
        String code = entity.getCode();
        int __id2 = code != null ? __ID_code : 0;
        String u_name = entity.getU_name();
        int __id3 = u_name != null ? __ID_u_name : 0;
        String nick = entity.getNick();
        int __id4 = nick != null ? __ID_nick : 0;
        // Flag 1 opens the put, and the ID is 0L because only the final call carries it. For
        // example, with nick null, __id4 is 0 and only id, code and u_name are written here.
        collect400000(cursor, 0L, 1, __id1, id_, __id2, code, __id3, u_name, __id4, nick);
        String sex = entity.getSex();
        int __id5 = sex != null ? __ID_sex : 0;
        String birthday = entity.getBirthday();
        int __id6 = birthday != null ? __ID_birthday : 0;
        String company = entity.getCompany();
        int __id7 = company != null ? __ID_company : 0;
        String post = entity.getPost();
        int __id8 = post != null ? __ID_post : 0;
        // Flag 0 marks a middle part that adds values to the object the flag 1 call started. These
        // calls must stay between that first call and the final flag 2 call.
        collect400000(cursor, 0L, 0, __id5, sex, __id6, birthday, __id7, company, __id8, post);
        String email = entity.getEmail();
        int __id9 = email != null ? __ID_email : 0;
        String mobile = entity.getMobile();
        int __id10 = mobile != null ? __ID_mobile : 0;
        String address = entity.getAddress();
        int __id11 = address != null ? __ID_address : 0;
        String avatar = entity.getAvatar();
        int __id12 = avatar != null ? __ID_avatar : 0;
        collect400000(cursor, 0L, 0, __id9, email, __id10, mobile, __id11, address, __id12, avatar);
        String sign = entity.getSign();
        int __id13 = sign != null ? __ID_sign : 0;
        String statement = entity.getStatement();
        int __id14 = statement != null ? __ID_statement : 0;
        String num = entity.getNum();
        int __id15 = num != null ? __ID_num : 0;
        String oldNum = entity.getOldNum();
        int __id16 = oldNum != null ? __ID_oldNum : 0;
        collect400000(cursor, 0L, 0, __id13, sign, __id14, statement, __id15, num, __id16, oldNum);
        String username = entity.getUsername();
        int __id17 = username != null ? __ID_username : 0;
        String status = entity.getStatus();
        int __id18 = status != null ? __ID_status : 0;
        String sexstr = entity.getSexstr();
        int __id19 = sexstr != null ? __ID_sexstr : 0;
        String nick_short = entity.getNick_short();
        int __id20 = nick_short != null ? __ID_nick_short : 0;
        collect400000(cursor, 0L, 0, __id17, username, __id18, status, __id19, sexstr, __id20, nick_short);
        // These last three strings fill three of the four string slots of collect313311; the
        // fourth string slot and the byte-array slot are sent with ID 0.
        String isfriend = entity.getIsfriend();
        int __id21 = isfriend != null ? __ID_isfriend : 0;
        String lastMessage = entity.getLastMessage();
        int __id22 = lastMessage != null ? __ID_lastMessage : 0;
        String content = entity.getContent();
        int __id23 = content != null ? __ID_content : 0;

        long __assignedId = collect313311(cursor, entity.uid, 2,
                __id21, isfriend, __id22, lastMessage, __id23, content, 0, null, __ID_timestamp, entity.getTimestamp(),
                __ID_time, entity.getTime(), __ID_itemType, entity.getItemType(), __ID_isUser, entity.isUser() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Flag 2 completed the put with entity.uid as the ID. timestamp, time and itemType filled
        // the three long slots, isUser the first int slot, and the float and double slots were
        // unused. The returned ID, newly assigned when uid was 0, is written back so a later put
        // updates the same object.
        entity.uid = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<FriendDaos> {
        @Override
        public Cursor<FriendDaos> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FriendDaosCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
