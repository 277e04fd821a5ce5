/* Stand-in for ObjectBox 2.9 io.objectbox.Box: the entities of one class, kept in memory by id; puts go through the generated Cursor. */
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

public class Box<T> {
    private static final AtomicLong HANDLES = new AtomicLong();

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    /** Stored records: id -> (property id -> value), in id order. */
    private final TreeMap<Long, Map<Integer, Object>> records = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    Cursor<T> openCursor(Transaction tx) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, HANDLES.incrementAndGet(), store);
        cursor.setBox(this);
        return cursor;
    }

    /** Called by Cursor when a put completes: 0 asks for a new id, any other id inserts or replaces that record. */
    synchronized long store(long id, Map<Integer, Object> record) {
        if (id == 0) {
            id = ++lastId;
        } else {
            lastId = Math.max(lastId, id);
        }
        records.put(id, record);
        return id;
    }

    public long put(T entity) {
        Cursor<T> cursor = openCursor(new Transaction(store));
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    /**
     * Puts the entities one at a time, each through its own cursor, so an exception partway leaves
     * the earlier entities stored; ObjectBox puts a whole collection in one transaction that is
     * kept or dropped as a unit.
     */
    public void put(Collection<T> entities) {
        if (entities == null) {
            return;
        }
        for (T entity : entities) {
            put(entity);
        }
    }

    public synchronized T get(long id) {
        Map<Integer, Object> record = records.get(id);
        return record == null ? null : read(id, record);
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : records.entrySet()) {
            all.add(read(e.getKey(), e.getValue()));
        }
        return all;
    }

    public synchronized long count() {
        return records.size();
    }

    public synchronized boolean remove(long id) {
        return records.remove(id) != null;
    }

    public void remove(T entity) {
        remove(entityInfo.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        if (entities == null) {
            return;
        }
        for (T entity : entities) {
            remove(entity);
        }
    }

    public synchronized void removeAll() {
        records.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** For Query: the entities whose stored value of the property matches. */
    public synchronized List<T> internalFind(Property<T> property, String value) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> e : records.entrySet()) {
            Object stored = property.isId ? e.getKey() : e.getValue().get(property.id);
            // the library compares strings case-insensitively unless told otherwise
            if (stored != null && value != null && String.valueOf(stored).equalsIgnoreCase(value)) {
                found.add(read(e.getKey(), e.getValue()));
            }
        }
        return found;
    }

    /** Builds a fresh entity from a record, setting each property's field by name. */
    private T read(long id, Map<Integer, Object> record) {
        try {
            Class<T> type = entityInfo.getEntityClass();
            // Needs a no-argument constructor and fields named like the properties. A class with
            // only an all-properties constructor, which ObjectBox can use, fails here with
            // IllegalStateException.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                Object value = property.isId ? (Object) id : record.get(property.id);
                if (value == null) {
                    continue;
                }
                Field field = field(type, property.name);
                if (field != null) {
                    field.set(entity, convert(value, field.getType()));
                } else if (property.isVirtual) {
                    setRelationTargetId(entity, property, ((Number) value).longValue());
                }
            }
            Field boxStoreField = field(type, "__boxStore");
            if (boxStoreField != null) {
                boxStoreField.set(entity, store);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + entityInfo.getEntityName() + " " + id, e);
        }
    }

    private void setRelationTargetId(T entity, Property<T> property, long targetId) throws IllegalAccessException {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (ToOne.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    ToOne<?> toOne = (ToOne<?>) f.get(entity);
                    if (toOne != null && toOne.getRelationInfo().targetIdProperty == property) {
                        toOne.setTargetId(targetId);
                    }
                }
            }
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> to) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (to == boolean.class || to == Boolean.class) return n.longValue() != 0;
            if (to == int.class || to == Integer.class) return n.intValue();
            if (to == long.class || to == Long.class) return n.longValue();
            if (to == short.class || to == Short.class) return n.shortValue();
            if (to == byte.class || to == Byte.class) return n.byteValue();
            if (to == char.class || to == Character.class) return (char) n.intValue();
            if (to == float.class || to == Float.class) return n.floatValue();
            if (to == double.class || to == Double.class) return n.doubleValue();
            if (to == java.util.Date.class) return new java.util.Date(n.longValue());
        }
        return value;
    }
}
