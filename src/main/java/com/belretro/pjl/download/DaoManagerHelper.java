/*
 * A single shared instance wraps one IDaoSupport over download.db; init must run once before any
 * query, add or remove, since those use mDaoSupport without a null check.
 */
package com.belretro.pjl.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belretro.pjl.download.db.DaoSupport;
import com.belretro.pjl.download.db.DownloadEntity;
import com.belretro.pjl.download.db.IDaoSupport;

import java.util.List;

/**
 * Keeps the saved progress of each download range in a small SQLite database.
 */
public class DaoManagerHelper {
    private static final DaoManagerHelper INSTANCE = new DaoManagerHelper();
    private IDaoSupport<DownloadEntity> mDaoSupport;

    public static DaoManagerHelper getManager() {
        return INSTANCE;
    }

    /**
     * Synchronized with a null check, so only the first call opens the database and later calls do
     * nothing.
     */
    public synchronized void init(Context context) {
        if (mDaoSupport == null) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("download.db"), null);
            mDaoSupport = new DaoSupport<>();
            mDaoSupport.init(db, DownloadEntity.class);
        }
    }

    public List<DownloadEntity> queryAll(String url) {
        return mDaoSupport.querySupport().selection("url = ?").selectionArgs(url).query();
    }

    /**
     * Replaces the saved progress of the entity's range.
     */
    public void addEntity(DownloadEntity entity) {
        // Deleting first keeps one row per url and threadId; for threadId 2 the second placeholder
        // is bound to the string "2".
        mDaoSupport.delete("url = ? and threadId = ?", entity.getUrl(), String.valueOf(entity.getThreadId()));
        mDaoSupport.insert(entity);
    }

    public void remove(String url) {
        mDaoSupport.delete("url = ?", url);
    }
}
