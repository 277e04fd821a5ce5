/*
 * Process-wide singleton that maps a download URL to a file named by Utils.md5Url inside a root
 * directory. That directory comes from rootDir, or else falls back to the app cache directory,
 * which needs init to have run first.
 */
package com.belretro.pjl.download.db;

import android.content.Context;

import java.io.File;

public class FileManager {
    private static final FileManager INSTANCE = new FileManager();
    private File mRootDir;
    private Context mContext;

    private FileManager() {
    }

    /* 获取单例对象*/

    public static FileManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /* 设置文件存放的目录*/

    public void rootDir(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // If the directory can't be created or the path is a regular file, the previous root is
        // kept.
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            this.mRootDir = cacheDir;
        }
    }

    /* 获取下载文件，通过MD5加密URL获取文件名*/

    public File getFile(String url) {
        String fileName = Utils.md5Url(url);
        if (mRootDir == null) {
            // The cache directory is chosen lazily here, so mContext must already be set by init.
            mRootDir = mContext.getCacheDir();
        }
        return new File(mRootDir, fileName);
    }
}
