/*
 * Two static helpers: a one-time setup of Universal Image Loader, and a lookup that turns a file
 * or content Uri into a file system path.
 */
package com.kernal.smartvision.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载器初始化与图片路径解析
 */
public class Utills {

    /**
     * 只初始化一次图片加载器
     */
    public static void initImageLoader(Context context) {
        // Guarded so that repeated calls, for example from several screens, do not initialize the
        // loader again.
        if (!ImageLoader.getInstance().isInited()) {
            // Uses the application context so the loader does not hold an Activity.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * 由 Uri 得到文件路径：file 直接取路径，content 从媒体库查询，其他返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] columns = {MediaStore.Images.Media.DATA};
            // Try-with-resources closes the cursor; a null cursor or an empty result falls through
            // to null.
            try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
