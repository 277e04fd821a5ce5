/*
 * Fetches one byte range of a url over HTTP with the dispatcher's shared client and writes it at
 * the same offset of the url's file, so several runnables can fill one file side by side. The
 * callback gets each chunk's size, then success, pause or failure. stop() from another thread ends
 * the loop at the next chunk, and the range's progress is then stored through DaoManagerHelper so
 * the download can resume.
 */
package com.belretro.pjl.download;

import com.belretro.pjl.download.db.DownloadEntity;
import com.belretro.pjl.download.db.FileManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one byte range [startIndex, endIndex) into the url's file, reporting each chunk as it
 * arrives. Stopped, it saves how far its range got.
 */
public class DownloadRunnable implements Runnable {
    private final String url;
    private final long contentLength;
    private final long startIndex;
    private final long endIndex;
    /**
     * Bytes of this range written so far, starting from the saved progress passed in.
     */
    private long mProgress;
    private final DownloadEntity mEntity;
    private final DownloadCallback mCallback;
    /**
     * volatile so that a stop() called on another thread is seen by the read loop.
     */
    private volatile boolean mRunning = true;

    public DownloadRunnable(String name, String url, long contentLength, int threadId, long startIndex, long endIndex,
                            long progress, DownloadEntity entity, DownloadCallback callback) {
        this.url = url;
        this.contentLength = contentLength;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mProgress = progress;
        this.mEntity = entity;
        this.mCallback = callback;
    }

    @Override
    public void run() {
        File file = FileManager.getInstance().getFile(url);
        // An empty or inverted range has nothing to fetch and counts as done at once.
        if (startIndex >= endIndex) {
            mCallback.onSuccess(file);
            return;
        }
        // The Range header's end is inclusive, hence endIndex - 1: with contentLength 1000 split
        // at 500, the ranges [0, 500) and [500, 1000) ask for bytes=0-499 and bytes=500-999.
        Request request = new Request.Builder().url(url)
                .header("Range", "bytes=" + startIndex + "-" + (endIndex - 1)).build();
        try (Response response = DownloadDispatcher.getInstance().client().newCall(request).execute();
             RandomAccessFile out = new RandomAccessFile(file, "rwd")) {
            int code = response.code();
            // 206 is a partial answer; a 200 carries the whole body, which is accepted only when
            // this range is the whole file.
            if (code != 206 && !(code == 200 && startIndex == 0 && endIndex == contentLength)) {
                throw new IOException("Unexpected response code " + code);
            }
            InputStream in = response.body().byteStream();
            out.seek(startIndex);
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // The chunk just read is neither written nor counted, so the saved progress
                // matches the bytes on disk.
                if (!mRunning) {
                    mEntity.setProgress(mProgress);
                    DaoManagerHelper.getManager().addEntity(mEntity);
                    mCallback.onPause(mProgress, contentLength);
                    return;
                }
                out.write(buffer, 0, len);
                mProgress += len;
                mCallback.onProgress(len, contentLength);
            }
            mCallback.onSuccess(file);
        } catch (Exception e) {
            mCallback.onFailure(e);
        }
    }

    public void stop() {
        mRunning = false;
    }
}
