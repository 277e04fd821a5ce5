/* Stand-in for ObjectBox 2.9 io.objectbox.internal.IdGetter: reads an entity's key. */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
