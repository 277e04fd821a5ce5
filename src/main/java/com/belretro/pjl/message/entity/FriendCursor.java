/*
 * Writes Friend objects into the ObjectBox store: put reads every property through the entity's
 * getters and hands them to the native cursor in fixed-size batches, and getId reads the uid
 * through the getter that Friend_ supplies. Property ids are copied from Friend_ once, when the
 * class loads, so the two files must agree on them. Friend_ hands out the nested Factory, through
 * which a FriendCursor is created for a given transaction and native cursor handle.
 */
package com.belretro.pjl.message.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Friend".
 */
public final class FriendCursor extends Cursor<Friend> {
    /**
     * Shared with Friend_, so getId reads the same uid field that put writes the returned key back
     * into.
     */
    private final static Friend_.FriendIdGetter ID_GETTER = Friend_.__ID_GETTER;

    /**
     * Each constant is a property id (the third constructor argument of each Property in Friend_),
     * not its position; for example oldNum's id is 25 though it is the seventeenth property.
     */
    private final static int __ID_id = Friend_.id.id;
    private final static int __ID_code = Friend_.code.id;
    private final static int __ID_u_name = Friend_.u_name.id;
    private final static int __ID_nick = Friend_.nick.id;
    private final static int __ID_sex = Friend_.sex.id;
    private final static int __ID_birthday = Friend_.birthday.id;
    private final static int __ID_company = Friend_.company.id;
    private final static int __ID_post = Friend_.post.id;
    private final static int __ID_email = Friend_.email.id;
    private final static int __ID_mobile = Friend_.mobile.id;
    private final static int __ID_address = Friend_.address.id;
    private final static int __ID_avatar = Friend_.avatar.id;
    private final static int __ID_sign = Friend_.sign.id;
    private final static int __ID_statement = Friend_.statement.id;
    private final static int __ID_num = Friend_.num.id;
    private final static int __ID_oldNum = Friend_.oldNum.id;
    private final static int __ID_username = Friend_.username.id;
    private final static int __ID_status = Friend_.status.id;
    private final static int __ID_sexstr = Friend_.sexstr.id;
    private final static int __ID_nick_short = Friend_.nick_short.id;
    private final static int __ID_isfriend = Friend_.isfriend.id;
    private final static int __ID_isUser = Friend_.isUser.id;
    private final static int __ID_lastMessage = Friend_.lastMessage.id;
    private final static int __ID_timestamp = Friend_.timestamp.id;
    private final static int __ID_time = Friend_.time.id;
    private final static int __ID_content = Friend_.content.id;
    private final static int __ID_itemType = Friend_.itemType.id;

    /**
     * The transaction and native cursor handle come from the caller, as Factory passes them;
     * Friend_.__INSTANCE supplies the entity metadata.
     */
    public FriendCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Friend_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Friend entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Friend entity) {
        String id = entity.getId();
        // A null string gets property id 0 instead of its real id, which makes the collect call
        // skip that slot; the same 0 pads the unused slots in the last call.
        int __id5 = id != null ? __ID_id : 0;
        String code = entity.getCode();
        int __id6 = code != null ? __ID_code : 0;
        String u_name = entity.getU_name();
        int __id7 = u_name != null ? __ID_u_name : 0;
        String nick = entity.getNick();
        int __id8 = nick != null ? __ID_nick : 0;
        // The first batch passes flag 1, the last passes 2 and those between pass 0, so the
        // batches must run in this order within one put; each collect400000 call carries up to
        // four strings.
        collect400000(cursor, 0, 1, __id5, id, __id6, code, __id7, u_name, __id8, nick);

        String sex = entity.getSex();
        int __id9 = sex != null ? __ID_sex : 0;
        String birthday = entity.getBirthday();
        int __id10 = birthday != null ? __ID_birthday : 0;
        String company = entity.getCompany();
        int __id11 = company != null ? __ID_company : 0;
        String post = entity.getPost();
        int __id12 = post != null ? __ID_post : 0;
        collect400000(cursor, 0, 0, __id9, sex, __id10, birthday, __id11, company, __id12, post);

        String email = entity.getEmail();
        int __id13 = email != null ? __ID_email : 0;
        String mobile = entity.getMobile();
        int __id14 = mobile != null ? __ID_mobile : 0;
        String address = entity.getAddress();
        int __id15 = address != null ? __ID_address : 0;
        String avatar = entity.getAvatar();
        int __id16 = avatar != null ? __ID_avatar : 0;
        collect400000(cursor, 0, 0, __id13, email, __id14, mobile, __id15, address, __id16, avatar);

        String sign = entity.getSign();
        int __id17 = sign != null ? __ID_sign : 0;
        String statement = entity.getStatement();
        int __id18 = statement != null ? __ID_statement : 0;
        String num = entity.getNum();
        int __id19 = num != null ? __ID_num : 0;
        String oldNum = entity.getOldNum();
        int __id20 = oldNum != null ? __ID_oldNum : 0;
        collect400000(cursor, 0, 0, __id17, sign, __id18, statement, __id19, num, __id20, oldNum);

        String username = entity.getUsername();
        int __id21 = username != null ? __ID_username : 0;
        String status = entity.getStatus();
        int __id22 = status != null ? __ID_status : 0;
        String sexstr = entity.getSexstr();
        int __id23 = sexstr != null ? __ID_sexstr : 0;
        String nick_short = entity.getNick_short();
        int __id24 = nick_short != null ? __ID_nick_short : 0;
        collect400000(cursor, 0, 0, __id21, username, __id22, status, __id23, sexstr, __id24, nick_short);

        // Only three strings remain, so they go into the final mixed call together with the
        // numeric fields rather than into another four-string batch.
        String isfriend = entity.getIsfriend();
        int __id25 = isfriend != null ? __ID_isfriend : 0;
        String last_Message = entity.getLastMessage();
        int __id26 = last_Message != null ? __ID_lastMessage : 0;
        String content = entity.getContent();
        int __id27 = content != null ? __ID_content : 0;
        // The last call fills its long slots with timestamp, time and itemType and its first int
        // slot with isUser as 1 or 0; the byte-array, float, double and other int slots get id 0.
        // The current uid is passed as the key and the returned key is stored back into
        // entity.uid, so the entity holds the id it was written under.
        return entity.uid = collect313311(cursor, entity.uid, 2, __id25, isfriend, __id26, last_Message, __id27, content, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_time, entity.getTime(), __ID_itemType, entity.getItemType(), __ID_isUser, entity.isUser() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    }

    /**
     * Returned by Friend_.getCursorFactory, so cursors for Friend are created through this class.
     */
    static final class Factory implements CursorFactory<Friend> {
        @Override
        public Cursor<Friend> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FriendCursor(tx, cursor, boxStore);
        }
    }
}
