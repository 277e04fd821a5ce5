/* Stand-in for ObjectBox 2.9 io.objectbox.relation.ToOne: an entity's link to one target, by the target's id. */
package io.objectbox.relation;

import java.lang.reflect.Field;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private TARGET target;
    private long targetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    public RelationInfo<Object, TARGET> getRelationInfo() {
        return relationInfo;
    }

    /** The target, read from the source entity's store when only its id is known. */
    public TARGET getTarget() {
        if (target == null && targetId != 0) {
            BoxStore store = boxStore();
            // With no store found, this stub just leaves the target null, whereas ObjectBox throws
            // DbDetachedException for a detached entity.
            if (store != null) {
                target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
            }
        }
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
    }

    public long getTargetId() {
        return target != null ? relationInfo.targetInfo.getIdGetter().getId(target) : targetId;
    }

    public void setTargetId(long targetId) {
        if (target != null && relationInfo.targetInfo.getIdGetter().getId(target) != targetId) {
            target = null;
        }
        // The id is kept only in this object; ObjectBox's ToOne also writes it into the entity's
        // own target-id field.
        this.targetId = targetId;
    }

    public boolean isNull() {
        return getTargetId() == 0 && target == null;
    }

    /** True when a new target (id still 0) must be put before the source. */
    public boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
    }

    private BoxStore boxStore() {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("__boxStore");
                f.setAccessible(true);
                return (BoxStore) f.get(entity);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
}
