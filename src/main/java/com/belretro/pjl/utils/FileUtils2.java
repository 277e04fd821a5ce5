/*
 * Resolves a Uri to a file path. A file: Uri gives its own path directly. Any other Uri is queried
 * through the ContentResolver for the MediaStore DATA column.
 */
package com.belretro.pjl.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils2 {

    public static boolean fileExists(String path) {
        return FileUtils.fileExists(path);
    }

    /**
     * File path of a file: or media content: Uri; null when the provider keeps no path.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor, and it also accepts a null result from query. Only
        // the first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
