/* Stand-in for ObjectBox 2.9 io.objectbox.query.QueryBuilder: an equal(property, string) condition on the in-memory Box. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    private final Box<T> box;
    private Property<T> property;
    private String value;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        this.property = property;
        this.value = value;
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, property, value);
    }
}
