/*
 * Maps plain classes onto SQLite by reflection: init creates the class's table from its instance
 * fields, and the write methods turn an object into ContentValues keyed by field name for insert
 * and update. init must run first, since it also stores the database and class that every other
 * method uses. querySupport hands both to a QuerySupport for reads.
 */
package com.belretro.pjl.download.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.belretro.pjl.download.db.curd.QuerySupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * IDaoSupport on SQLite: one table per class, named after it, with a column per field.
 */
public class DaoSupport<T> implements IDaoSupport<T> {
    private SQLiteDatabase mSqLiteDatabase;
    private Class<T> mClazz;

    @Override
    public void init(SQLiteDatabase sqLiteDatabase, Class<T> clazz) {
        this.mSqLiteDatabase = sqLiteDatabase;
        this.mClazz = clazz;
        // For DownloadEntity this gives a table named DownloadEntity with id, integer columns for
        // the long and int fields and a text column for url; every type but String, double and
        // float maps to integer.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(clazz.getSimpleName())
                .append(" (id integer primary key autoincrement");
        for (Field field : fields()) {
            Class<?> type = field.getType();
            String column = type == String.class ? "text"
                    : type == double.class || type == float.class ? "real" : "integer";
            sql.append(", ").append(field.getName()).append(' ').append(column);
        }
        mSqLiteDatabase.execSQL(sql.append(')').toString());
    }

    @Override
    public long insert(T obj) {
        return mSqLiteDatabase.insert(mClazz.getSimpleName(), null, values(obj));
    }

    @Override
    public void insert(List<T> datas) {
        // The whole batch runs in one transaction: if any insert throws, endTransaction runs
        // without setTransactionSuccessful and none of the rows are kept.
        mSqLiteDatabase.beginTransaction();
        try {
            for (T data : datas) {
                insert(data);
            }
            mSqLiteDatabase.setTransactionSuccessful();
        } finally {
            mSqLiteDatabase.endTransaction();
        }
    }

    @Override
    public int update(T obj, String whereClause, String... args) {
        return mSqLiteDatabase.update(mClazz.getSimpleName(), values(obj), whereClause, args);
    }

    @Override
    public int delete(String whereClause, String... whereArgs) {
        return mSqLiteDatabase.delete(mClazz.getSimpleName(), whereClause, whereArgs);
    }

    @Override
    public QuerySupport<T> querySupport() {
        return new QuerySupport<>(mSqLiteDatabase, mClazz);
    }

    private ContentValues values(T obj) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields()) {
                field.setAccessible(true);
                Object value = field.get(obj);
                // Every value goes in as a string, with booleans as "1" or "0" (the form
                // QuerySupport reads back as nonzero) and null kept as null. The id column has no
                // field, so SQLite assigns it.
                values.put(field.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                        : value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private List<Field> fields() {
        List<Field> list = new ArrayList<>();
        for (Field field : mClazz.getDeclaredFields()) {
            // Static and synthetic fields get no column, both here and in values, so the table and
            // the written values use the same field list.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                list.add(field);
            }
        }
        return list;
    }
}
