/*
 * Describes the Config entity to ObjectBox: entity id 1, its class and names, twelve Property
 * objects, a reader for the id field and a factory for ConfigCursor. Java runs the static fields
 * in the order they are written when the class loads, so __ID_GETTER and __INSTANCE exist before
 * the properties that refer to the instance. The getters below return these objects to the store,
 * and the store uses them to open cursors and read ids.
 */
package com.belretro.pjl.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Describes the Config entity through EntityInfo. Every getter below returns one of these static fields,
 * so repeated calls hand back the same objects.
 */
public final class Config_ implements EntityInfo<Config> {

    public static final String __DB_NAME = "Config";
    /**
     * getEntityId reports this number; Growth_ uses 18, so each entity class carries its own
     * value.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "Config";

    public static final Class<Config> __ENTITY_CLASS = Config.class;

    /**
     * Built while the class loads; ConfigCursor.Factory is created with no arguments, and cursors
     * are made later per transaction.
     */
    public static final CursorFactory<Config> __CURSOR_FACTORY = new ConfigCursor.Factory();

    static final ConfigIdGetter __ID_GETTER = new ConfigIdGetter();
    // must be initialized before the properties, which reference it
    public static final Config_ __INSTANCE = new Config_();

    /**
     * The arguments are owner, position, property number, Java type and name; the two extra
     * arguments here mark id as the id property and give its database name.
     */
    public static final Property<Config> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Config> refundDate = new Property<>(__INSTANCE, 1, 2, int.class, "refundDate");
    public static final Property<Config> notSendRefundConfirm = new Property<>(__INSTANCE, 2, 3, int.class, "notSendRefundConfirm");
    public static final Property<Config> sendRefundConfirm = new Property<>(__INSTANCE, 3, 4, int.class, "sendRefundConfirm");
    public static final Property<Config> waitRefundPro = new Property<>(__INSTANCE, 4, 5, int.class, "waitRefundPro");
    public static final Property<Config> waitRefundProConfirm = new Property<>(__INSTANCE, 5, 6, int.class, "waitRefundProConfirm");
    public static final Property<Config> waitRefundChangePro = new Property<>(__INSTANCE, 6, 7, int.class, "waitRefundChangePro");
    public static final Property<Config> autoPayDate = new Property<>(__INSTANCE, 7, 8, int.class, "autoPayDate");
    public static final Property<Config> RefuseBuyerApply = new Property<>(__INSTANCE, 8, 9, int.class, "RefuseBuyerApply");
    /**
     * withdrawRate is the only double; every other property after id is an int.
     */
    public static final Property<Config> withdrawRate = new Property<>(__INSTANCE, 9, 10, double.class, "withdrawRate");
    public static final Property<Config> purchaseExpireDay = new Property<>(__INSTANCE, 10, 11, int.class, "purchaseExpireDay");
    public static final Property<Config> closeOrder = new Property<>(__INSTANCE, 11, 12, int.class, "closeOrder");

    /**
     * Lists the twelve properties in position order, 0 through 11, which is the order they are
     * declared in. getAllProperties returns this same array, so a change made to it by one caller
     * is seen by every later call.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Config>[] __ALL_PROPERTIES = new Property[]{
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

    /**
     * Points at the same object as id, so getIdProperty and the first entry of getAllProperties
     * are identical.
     */
    public static final Property<Config> __ID_PROPERTY = id;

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
    public Property<Config>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Config> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Config> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Config> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class ConfigIdGetter implements IdGetter<Config> {
        @Override
        public long getId(Config object) {
            // Reads the public field directly, so a null object throws NullPointerException here.
            return object.id;
        }
    }


}
