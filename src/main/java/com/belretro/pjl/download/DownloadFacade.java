package com.belretro.pjl.download;

import android.content.Context;

import com.belretro.pjl.download.db.FileManager;

/**
 * The entry to the downloader: init once, then start downloads by url.
 */
public class DownloadFacade {
    private static final DownloadFacade FACADE = new DownloadFacade();

    public static DownloadFacade getFacade() {
        return FACADE;
    }

    public void init(Context context) {
        FileManager.getInstance().init(context);
        DaoManagerHelper.getManager().init(context);
    }

    /**
     * Forgets the saved progress of a url, so its next download starts from the beginning.
     */
    public void deleteDaoUrl(String url) {
        DaoManagerHelper.getManager().remove(url);
    }

    public void startDownload(String name, String url, DownloadCallback callback) {
        DownloadDispatcher.getInstance().startDownload(name, url, callback);
    }
}
