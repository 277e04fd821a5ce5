/*
 * Returns the public Pictures folder path when external storage is mounted, and an empty string
 * otherwise; PhotoConfig.saveDir builds on it, so without storage that path becomes "/pjl/".
 */
package com.selnovio.takephoto;

import android.os.Environment;

/**
 * 应用外部存储工具
 */
public class StorageUtils2 {

    /**
     * 返回SD卡图片存放目录
     *
     * @return
     */
    public static String getPicturesDir() {
        if (isExternalStorageUnavailable()) {
            return "";
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    private static boolean isExternalStorageUnavailable() {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
