/*
 * Describes the Message entity to ObjectBox: database name, entity id 3, fifteen properties with
 * ordinals and model ids, the ormid key, and the to relation to ToBean. MessageCursor reads its
 * property ids and id getter from here, and __CURSOR_FACTORY creates those cursors.
 */
package com.belretro.pjl.message.action;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

/**
 *暴露各种属性
 */
public final class Message_ implements EntityInfo<Message> {
  public static final String __DB_NAME = "Message";

  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "Message";

  public static final Class<Message> __ENTITY_CLASS = Message.class;

  public static final CursorFactory<Message> __CURSOR_FACTORY = new MessageCursor.Factory();
  static final MessageIdGetter __ID_GETTER = new MessageIdGetter();

  /**
   * Static fields initialize in textual order, so this must precede the Property fields that are
   * built with it.
   */
  public final static Message_ __INSTANCE = new Message_();

  /**
   * The second and third arguments are ordinal and model id, so ormid sits at ordinal 0 with id
   * 31. The trailing true and name mark it as the id property.
   */
  public final static Property<Message> ormid = new Property<>(__INSTANCE, 0, 31, long.class,
      "ormid", true, "ormid");

  public final static Property<Message> id = new Property<>(__INSTANCE, 1, 1, String.class, "id");

  public final static Property<Message> cid = new Property<>(__INSTANCE, 2, 26, String.class, "cid");

  public final static Property<Message> u_name = new Property<>(__INSTANCE, 3, 3, String.class, "u_name");

  public final static Property<Message> nick = new Property<>(__INSTANCE, 4, 4, String.class, "nick");

  public final static Property<Message> post = new Property<>(__INSTANCE, 5, 8, String.class, "post");

  public final static Property<Message> avatar = new Property<>(__INSTANCE, 6, 12, String.class, "avatar");

  public final static Property<Message> username = new Property<>(__INSTANCE, 7, 15, String.class, "username");

  public final static Property<Message> mine = new Property<>(__INSTANCE, 8, 19, boolean.class, "mine");

  public final static Property<Message> content = new Property<>(__INSTANCE, 9, 20, String.class, "content");

  public final static Property<Message> fromid = new Property<>(__INSTANCE, 10, 21, String.class, "fromid");

  public final static Property<Message> type = new Property<>(__INSTANCE, 11, 22, String.class, "type");

  public final static Property<Message> timestamp = new Property<>(__INSTANCE, 12, 23, long.class, "timestamp");

  public final static Property<Message> toBeanID = new Property<>(__INSTANCE, 13, 32, String.class, "toBeanID");

  /**
   * The true flag marks toId as virtual, with no field behind it; MessageCursor fills it from
   * entity.to.getTargetId().
   */
  public final static Property<Message> toId = new io.objectbox.Property<>(__INSTANCE, 14, 24, long.class, "toId", true);

  /**
   * Array positions match the ordinals given above, 0 through 14.
   */
  public final static Property<Message>[] __ALL_PROPERTIES = new Property[]{
    ormid,
    id,
    cid,
    u_name,
    nick,
    post,
    avatar,
    username,
    mine,
    content,
    fromid,
    type,
    timestamp,
    toBeanID,
    toId
  };

  public final static Property<Message> __ID_PROPERTY = ormid;

  /**
   * Links Message to ToBean through toId, reaching each entity's ToOne through the getter.
   */
  public final static RelationInfo<Message, ToBean> to = new RelationInfo<>(__INSTANCE,  ToBean_.__INSTANCE,toId ,  new ToOneGetter<Message>() {
          @Override
          public ToOne<ToBean> getToOne(Message entity) {
              return entity.to;
          }
      }
  );




    @Override
  public Class<Message> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<Message>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<Message> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public io.objectbox.internal.IdGetter<Message> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Message> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the ormid key, which MessageCursor.put writes back after storing.
   */
  static final class MessageIdGetter implements io.objectbox.internal.IdGetter<Message> {
    public long getId(Message entity) {
      return entity.ormid;
    }
  }
}
