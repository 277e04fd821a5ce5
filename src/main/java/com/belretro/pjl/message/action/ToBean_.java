package com.belretro.pjl.message.action;

import io.objectbox.a.a_2;
import io.objectbox.a.f;
import io.objectbox.c_2;
import io.objectbox.h;
import io.objectbox.relation.b_2;

import java.util.List;

/**
 * 暴露各个属性
 */
public final class ToBean_ implements c_2<ToBean> {
    public static final String __DB_NAME = "ToBean";

    /**
     * ToBean is entity 4, distinct from Message_'s 3.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "ToBean";

    public static final Class<ToBean> __ENTITY_CLASS = ToBean.class;

    public static final a_2<ToBean> __CURSOR_FACTORY = new ToBeanCursor.Factory();
    static final ToBeanIdGetter __ID_GETTER = new ToBeanIdGetter();

    /**
     * Declared before the properties that take it, because static fields initialize in text order.
     */
    public final static ToBean_ __INSTANCE = new ToBean_();

    public final static h<ToBean> ormid = new h<>(__INSTANCE, 0, 4, long.class,
            "ormid", true, "ormid");

    public final static h<ToBean> id = new h<>(__INSTANCE, 1, 1, String.class, "id");

    public final static h<ToBean> avatar = new h<>(__INSTANCE, 2, 2, String.class, "avatar");

    public final static h<ToBean> username = new h<>(__INSTANCE, 3, 3, String.class, "username");

    public final static h<ToBean> client_cid = new io.objectbox.h<>(__INSTANCE, 4, 5, String.class, "client_cid");

    /**
     * The order follows each property's second constructor argument, 0 to 4.
     */
    public final static h<ToBean>[] __ALL_PROPERTIES = new h[]{
            ormid,
            id,
            avatar,
            username,
            client_cid
    };

    /**
     * ormid is the key; ToBeanCursor.put writes it back on each put.
     */
    public final static h<ToBean> __ID_PROPERTY = ormid;


    /**
     * Exposes entity.messages. ToBeanCursor.put applies this list after the ToBean row is stored.
     */
    public final static b_2<ToBean, Message> messages = new b_2<>(__INSTANCE,
            Message_.__INSTANCE, new f<ToBean>() {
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
    public h<ToBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h<ToBean> getIdProperty() {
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
    public io.objectbox.a.b_2<ToBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public a_2<ToBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class ToBeanIdGetter implements io.objectbox.a.b_2<ToBean> {
        public long getId(ToBean entity) {
            return entity.ormid;
        }
    }
}
