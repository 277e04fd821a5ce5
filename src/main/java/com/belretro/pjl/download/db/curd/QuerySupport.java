/*
 * Reads rows of a class's table back into objects by reflection: selection and selectionArgs chain
 * to set a filter kept on the instance, and query runs it and fills each new object field by field
 * from the column of the same name. queryAll clears the filter first, so a later query on the same
 * instance also reads every row.
 */
package com.belretro.pjl.download.db.curd;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A query on one entity's table: set the where clause and its arguments, then query() reads each
 * row into a new object, column by field name.
 */
public class QuerySupport<T> {
    private final SQLiteDatabase mSqLiteDatabase;
    private final Class<T> mClass;
    private String mSelection;
    private String[] mSelectionArgs;

    public QuerySupport(SQLiteDatabase sqLiteDatabase, Class<T> clazz) {
        this.mSqLiteDatabase = sqLiteDatabase;
        this.mClass = clazz;
    }

    public QuerySupport<T> selection(String selection) {
        this.mSelection = selection;
        return this;
    }

    public QuerySupport<T> selectionArgs(String... selectionArgs) {
        this.mSelectionArgs = selectionArgs;
        return this;
    }

    public List<T> queryAll() {
        mSelection = null;
        mSelectionArgs = null;
        return query();
    }

    public List<T> query() {
        List<T> list = new ArrayList<>();
        // A null column list selects all columns, and a null selection reads the whole table.
        try (Cursor cursor = mSqLiteDatabase.query(mClass.getSimpleName(), null, mSelection, mSelectionArgs,
                null, null, null)) {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor on the class; without one the call ends in an
                // IllegalStateException.
                T item = mClass.getDeclaredConstructor().newInstance();
                for (Field field : mClass.getDeclaredFields()) {
                    int index = cursor.getColumnIndex(field.getName());
                    // Columns without a matching field, such as id, are never read, and fields
                    // without a column keep their default.
                    if (Modifier.isStatic(field.getModifiers()) || index < 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(item, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(item, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        // Booleans come back true for any nonzero value, matching the "1" or "0"
                        // that DaoSupport writes.
                        field.set(item, cursor.getInt(index) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(item, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(item, cursor.getFloat(index));
                    } else {
                        // String and every type not listed above take the column's text.
                        field.set(item, cursor.getString(index));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
