/* Stand-in for ObjectBox 2.9 io.objectbox.BoxStore: an in-memory store (no native library) holding one Box per registered entity class. */
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entities;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private volatile boolean closed;

    BoxStore(Map<Class<?>, EntityInfo<?>> entities) {
        this.entities = entities;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only sets the flag and leaves every box and its entities usable, unlike ObjectBox, which
     * closes the database.
     */
    @Override
    public void close() {
        closed = true;
    }
}
