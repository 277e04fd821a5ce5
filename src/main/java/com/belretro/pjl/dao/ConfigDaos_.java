/*
 * Describes the ConfigDaos entity to ObjectBox: its names, entity ID, class, cursor factory, ID
 * getter, and one Property for each of its twelve stored values, with ordinal, property ID and
 * Java type. ConfigDaosCursor reads the property IDs from these constants to label the values it
 * writes. The static fields depend on declaration order: __INSTANCE must exist before the
 * properties that reference it, and the properties before the array that lists them.
 */
package com.belretro.pjl.dao;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * EntityInfo for "ConfigDaos".
 */
public final class ConfigDaos_ implements EntityInfo<ConfigDaos> {
    public static final String __DB_NAME = "ConfigDaos";

    /**
     * Returned by getEntityId; it is the entity's own ID and is separate from the property IDs
     * declared below.
     */
    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "ConfigDaos";

    public static final Class<ConfigDaos> __ENTITY_CLASS = ConfigDaos.class;

    public static final CursorFactory<ConfigDaos> __CURSOR_FACTORY = new ConfigDaosCursor.Factory();

    static final ConfigDaosIdGetter __ID_GETTER = new ConfigDaosIdGetter();

    /**
     * Declared before the Property fields because Java runs static initializers top to bottom;
     * placed after them, each Property would receive null as its entity.
     */
    public final static ConfigDaos_ __INSTANCE = new ConfigDaos_();

    /**
     * Arguments are the entity, ordinal 0, property ID 1, type, name, the ID flag true and the
     * database name; only this property is flagged as ID, and the cursor passes its value as the
     * put ID instead of as a field value.
     */
    public final static Property<ConfigDaos> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinals run 0 to 11 in declaration order, and property IDs are one higher, 1 to 12;
     * ConfigDaosCursor reads .id, so it sends 2 for refundDate.
     */
    public final static Property<ConfigDaos> refundDate = new Property<>(__INSTANCE, 1, 2, int.class, "refundDate");

    public final static Property<ConfigDaos> notSendRefundConfirm = new Property<>(__INSTANCE, 2, 3, int.class, "notSendRefundConfirm");

    public final static Property<ConfigDaos> sendRefundConfirm = new Property<>(__INSTANCE, 3, 4, int.class, "sendRefundConfirm");

    public final static Property<ConfigDaos> waitRefundPro = new Property<>(__INSTANCE, 4, 5, int.class, "waitRefundPro");

    public final static Property<ConfigDaos> waitRefundProConfirm = new Property<>(__INSTANCE, 5, 6, int.class, "waitRefundProConfirm");

    public final static Property<ConfigDaos> waitRefundChangePro = new Property<>(__INSTANCE, 6, 7, int.class, "waitRefundChangePro");

    public final static Property<ConfigDaos> autoPayDate = new Property<>(__INSTANCE, 7, 8, int.class, "autoPayDate");

    public final static Property<ConfigDaos> RefuseBuyerApply = new Property<>(__INSTANCE, 8, 9, int.class, "RefuseBuyerApply");

    /**
     * withdrawRate is the only double and goes through the double slot of the cursor's first
     * collect call; the other ten non-ID properties are ints.
     */
    public final static Property<ConfigDaos> withdrawRate = new Property<>(__INSTANCE, 9, 10, double.class, "withdrawRate");

    public final static Property<ConfigDaos> purchaseExpireDay = new Property<>(__INSTANCE, 10, 11, int.class, "purchaseExpireDay");

    public final static Property<ConfigDaos> closeOrder = new Property<>(__INSTANCE, 11, 12, int.class, "closeOrder");


    /**
     * Listed in ordinal order and declared after every property; declared earlier, it would be
     * filled with nulls.
     */
    public final static Property<ConfigDaos> __ALL_PROPERTIES[] = new Property[]{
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

    public final static Property<ConfigDaos> __ID_PROPERTY = id;

    @Override
    public Class<ConfigDaos> getEntityClass() {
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
    public CursorFactory<ConfigDaos> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ConfigDaos> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ConfigDaos>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ConfigDaos> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class ConfigDaosIdGetter implements IdGetter<ConfigDaos> {
        @Override
        public long getId(ConfigDaos entity) {
            // Reads the public field directly, the same field ConfigDaosCursor.put assigns after a
            // put.
            return entity.id;
        }
    }


}
