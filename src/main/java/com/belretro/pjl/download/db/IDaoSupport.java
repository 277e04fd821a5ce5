/*
 * Generic data-access contract over SQLite for type T. init binds a database and class, after
 * which callers insert, update or delete with where clauses, or build queries.
 */
package com.belretro.pjl.download.db;

import android.database.sqlite.SQLiteDatabase;

import com.belretro.pjl.download.db.curd.QuerySupport;

import java.util.List;

public interface IDaoSupport<T> {
    void init(SQLiteDatabase sqLiteDatabase, Class<T> clazz);
    long insert(T obj);
    void insert(List<T> datas);
    int update(T obj, String whereClause , String ... args);
    int delete(String whereClause, String ... whereArgs);
    QuerySupport<T> querySupport();
}
