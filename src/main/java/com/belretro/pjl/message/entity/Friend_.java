/*
 * Describes the Friend entity to ObjectBox: its name, entity id 6, each stored property with its
 * type, the uid id property, the cursor factory and the id getter. Static fields initialize top to
 * bottom, so __INSTANCE must come before the Property fields that take it, and the properties
 * before __ALL_PROPERTIES. FriendCursor reads its property ids and id getter from here when it
 * loads, so any change to an id here changes which slot put writes that value into.
 */
package com.belretro.pjl.message.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Friend_ implements EntityInfo<Friend> {
    public static final String __DB_NAME = "Friend";
    /**
     * Entity id within the store's model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "Friend";
    public static final Class<Friend> __ENTITY_CLASS = Friend.class;
    public static final CursorFactory<Friend> __CURSOR_FACTORY = new FriendCursor.Factory();
    static final FriendIdGetter __ID_GETTER = new FriendIdGetter();
    /**
     * Declared before the Property fields because each one takes this instance; placed after them
     * it would still be null when they are built.
     */
    public static final Friend_ __INSTANCE = new Friend_();
    /**
     * Arguments are the entity info, the position in __ALL_PROPERTIES, the property id, the Java
     * type and the name; only uid adds true and a second name, and __ID_PROPERTY points at it.
     */
    public final static Property<Friend> uid = new Property<>(__INSTANCE, 0, 1, long.class, "uid", true, "uid");
    public final static Property<Friend> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");

    public final static Property<Friend> code = new Property<>(__INSTANCE, 2, 3, String.class, "code");

    public final static Property<Friend> u_name = new Property<>(__INSTANCE, 3, 4, String.class, "u_name");

    public final static Property<Friend> nick = new Property<>(__INSTANCE, 4, 5, String.class, "nick");

    public final static Property<Friend> sex = new Property<>(__INSTANCE, 5, 6, String.class, "sex");

    public final static Property<Friend> birthday = new Property<>(__INSTANCE, 6, 7, String.class, "birthday");

    public final static Property<Friend> company = new Property<>(__INSTANCE, 7, 8, String.class, "company");

    public final static Property<Friend> post = new Property<>(__INSTANCE, 8, 9, String.class, "post");

    public final static Property<Friend> email = new Property<>(__INSTANCE, 9, 10, String.class, "email");

    public final static Property<Friend> mobile = new Property<>(__INSTANCE, 10, 11, String.class, "mobile");

    public final static Property<Friend> address = new Property<>(__INSTANCE, 11, 12, String.class, "address");

    public final static Property<Friend> avatar = new Property<>(__INSTANCE, 12, 13, String.class, "avatar");

    public final static Property<Friend> sign = new Property<>(__INSTANCE, 13, 14, String.class, "sign");

    public final static Property<Friend> statement = new Property<>(__INSTANCE, 14, 15, String.class, "statement");

    public final static Property<Friend> num = new Property<>(__INSTANCE, 15, 16, String.class, "num");

    /**
     * Ids run one above the position up to num, but oldNum at position 16 has id 25, username
     * through timestamp have ids equal to their positions, and time, content and itemType take 26,
     * 27 and 28; FriendCursor uses the ids, not the positions.
     */
    public final static Property<Friend> oldNum = new Property<>(__INSTANCE, 16, 25, String.class, "oldNum");

    public final static Property<Friend> username = new Property<>(__INSTANCE, 17, 17, String.class, "username");

    public final static Property<Friend> status = new Property<>(__INSTANCE, 18, 18, String.class, "status");

    public final static Property<Friend> sexstr = new Property<>(__INSTANCE, 19, 19, String.class, "sexstr");

    public final static Property<Friend> nick_short = new Property<>(__INSTANCE, 20, 20, String.class, "nick_short");

    public final static Property<Friend> isfriend = new Property<>(__INSTANCE, 21, 21, String.class, "isfriend");

    /**
     * Declared boolean here; FriendCursor writes it as int 1 or 0.
     */
    public final static Property<Friend> isUser = new Property<>(__INSTANCE, 22, 22, boolean.class, "isUser");

    public final static Property<Friend> lastMessage = new Property<>(__INSTANCE, 23, 23, String.class, "lastMessage");
    public final static Property<Friend> timestamp = new Property<>(__INSTANCE, 24, 24, long.class, "timestamp");
    public final static Property<Friend> time = new Property<>(__INSTANCE, 25, 26, long.class, "time");
    public final static Property<Friend> content = new Property<>(__INSTANCE, 26, 27, String.class, "content");
    public final static Property<Friend> itemType = new Property<>(__INSTANCE, 27, 28, int.class, "itemType");
    /**
     * Order follows the second constructor argument, 0 to 27, covering all 28 properties, and is
     * what getAllProperties returns.
     */
    public final static Property<Friend>[] __ALL_PROPERTIES = new Property[]{
            uid,
            id,
            code,
            u_name,
            nick,
            sex,
            birthday,
            company,
            post,
            email,
            mobile,
            address,
            avatar,
            sign,
            statement,
            num,
            oldNum,
            username,
            status,
            sexstr,
            nick_short,
            isfriend,
            isUser,
            lastMessage,
            timestamp,
            time,
            content,
            itemType
    };

    public final static Property<Friend> __ID_PROPERTY = uid;


    @Override
    public Class<Friend> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<Friend>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Friend> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Friend> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Friend> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the uid field directly; FriendCursor.getId delegates here, and put writes the key it
     * gets back into the same field.
     */
    static final class FriendIdGetter implements IdGetter<Friend> {
        @Override
        public long getId(Friend object) {
            return object.uid;
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
}
