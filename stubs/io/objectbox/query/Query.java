/* Stand-in for ObjectBox 2.9 io.objectbox.query.Query: finds the Box's entities that match, in id order. */
package io.objectbox.query;

import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

public class Query<T> {
    private final Box<T> box;
    private final Property<T> property;
    private final String value;

    Query(Box<T> box, Property<T> property, String value) {
        this.box = box;
        this.property = property;
        this.value = value;
    }

    public List<T> find() {
        return property == null ? box.getAll() : box.internalFind(property, value);
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }
}
