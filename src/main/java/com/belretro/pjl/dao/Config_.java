package com.belretro.pjl.dao;

import io.objectbox.a.a_2;
import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.h;

/**
 * Describes the Config entity through c_2. Every getter below returns one of these static fields,
 * so repeated calls hand back the same objects.
 */
public final class Config_ implements c_2<Config> {

    public static final String __DB_NAME = "Config";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Config";

    public static final Class<Config> __ENTITY_CLASS = Config.class;

    public static final a_2<Config> __CURSOR_FACTORY = new ConfigCursor.Factory();

    static final ConfigIdGetter __ID_GETTER = new ConfigIdGetter();
    // must be initialized before the properties, which reference it
    public static final Config_ __INSTANCE = new Config_();

    /**
     * Each h takes this instance, a zero-based position, a one-based number, the field type and
     * the name. Only id passes true and a second name.
     */
    public static final h<Config> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final h<Config> refundDate = new h<>(__INSTANCE, 1, 2, int.class, "refundDate");
    public static final h<Config> notSendRefundConfirm = new h<>(__INSTANCE, 2, 3, int.class, "notSendRefundConfirm");
    public static final h<Config> sendRefundConfirm = new h<>(__INSTANCE, 3, 4, int.class, "sendRefundConfirm");
    public static final h<Config> waitRefundPro = new h<>(__INSTANCE, 4, 5, int.class, "waitRefundPro");
    public static final h<Config> waitRefundProConfirm = new h<>(__INSTANCE, 5, 6, int.class, "waitRefundProConfirm");
    public static final h<Config> waitRefundChangePro = new h<>(__INSTANCE, 6, 7, int.class, "waitRefundChangePro");
    public static final h<Config> autoPayDate = new h<>(__INSTANCE, 7, 8, int.class, "autoPayDate");
    public static final h<Config> RefuseBuyerApply = new h<>(__INSTANCE, 8, 9, int.class, "RefuseBuyerApply");
    public static final h<Config> withdrawRate = new h<>(__INSTANCE, 9, 10, double.class, "withdrawRate");
    public static final h<Config> purchaseExpireDay = new h<>(__INSTANCE, 10, 11, int.class, "purchaseExpireDay");
    public static final h<Config> closeOrder = new h<>(__INSTANCE, 11, 12, int.class, "closeOrder");

    /**
     * The order follows the positions given above, from 0 for id through 11 for closeOrder. Keep
     * the two in step when a property is appended.
     */
    @SuppressWarnings("unchecked")
    public static final h<Config>[] __ALL_PROPERTIES = new h[]{
            id,
            refundDate,
            notSendRefundConfirm,
            sendRefundConfirm,
            waitRefundPro,
            waitRefundProConfirm,
            waitRefundChangePro,
            autoPayDate,
            RefuseBuyerApply,
            withdrawRate,
            purchaseExpireDay,
            closeOrder
    };

    public static final h<Config> __ID_PROPERTY = id;

    @Override
    public Class<Config> getEntityClass() {
        return __ENTITY_CLASS;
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
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public h<Config>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h<Config> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public b_2<Config> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public a_2<Config> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly, so a null Config throws NullPointerException.
     */
    static final class ConfigIdGetter implements b_2<Config> {
        @Override
        public long getId(Config object) {
            return object.id;
        }
    }


}
