/* Stand-in for ObjectBox 2.9 io.objectbox.internal.ToOneGetter: reads an entity's ToOne field. */
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> {
    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
