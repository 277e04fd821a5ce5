/*
 * Describes the ToBean entity to ObjectBox: entity id 4, five properties including the ormid key,
 * and the messages to-many relation to Message. ToBeanCursor takes its property ids and id getter
 * from here.
 */
package com.belretro.pjl.message.action;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * 暴露各个属性
 */
public final class ToBean_ implements EntityInfo<ToBean> {
    public static final String __DB_NAME = "ToBean";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ToBean";

    public static final Class<ToBean> __ENTITY_CLASS = ToBean.class;

    public static final CursorFactory<ToBean> __CURSOR_FACTORY = new ToBeanCursor.Factory();
    static final ToBeanIdGetter __ID_GETTER = new ToBeanIdGetter();

    /**
     * Static fields initialize in textual order, so this must precede the Property fields built
     * with it.
     */
    public final static ToBean_ __INSTANCE = new ToBean_();

    /**
     * Ordinal 0 with model id 4. Ids need not follow ordinals, as client_cid shows with ordinal 4
     * and id 5.
     */
    public final static Property<ToBean> ormid = new Property<>(__INSTANCE, 0, 4, long.class,
            "ormid", true, "ormid");

    public final static Property<ToBean> id = new Property<>(__INSTANCE, 1, 1, String.class, "id");

    public final static Property<ToBean> avatar = new Property<>(__INSTANCE, 2, 2, String.class, "avatar");

    public final static Property<ToBean> username = new Property<>(__INSTANCE, 3, 3, String.class, "username");

    public final static Property<ToBean> client_cid = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "client_cid");

    /**
     * Array positions match the ordinals 0 through 4.
     */
    public final static Property<ToBean>[] __ALL_PROPERTIES = new Property[]{
            ormid,
            id,
            avatar,
            username,
            client_cid
    };

    public final static Property<ToBean> __ID_PROPERTY = ormid;


    /**
     * Unlike Message_.to, this relation names no target id property. The ToManyGetter exposes the
     * entity's messages list, and 2 is passed as the relation id.
     */
    public final static RelationInfo<ToBean, Message> messages = new RelationInfo<>(__INSTANCE,
            Message_.__INSTANCE, new ToManyGetter<ToBean>() {
        @Override
        public List<Message> getToMany(ToBean entity) {
            return entity.messages;
        }
    }, 2);

    @Override
    public Class<ToBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ToBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ToBean> getIdProperty() {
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
    public io.objectbox.internal.IdGetter<ToBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ToBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns ormid, which ToBeanCursor.put sets from the value the store returns.
     */
    static final class ToBeanIdGetter implements io.objectbox.internal.IdGetter<ToBean> {
        public long getId(ToBean entity) {
            return entity.ormid;
        }
    }
}
