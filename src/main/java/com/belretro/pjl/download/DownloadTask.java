/*
 * Splits one URL download into mThreadSize byte ranges and resumes each range from progress saved
 * in the database. It runs one DownloadRunnable per range on the dispatcher's executor. Each
 * runnable reports through an inner callback that adds progress into mTotalProgress, counts
 * finished ranges in mSuccessNumber and forwards events to the caller's callback. The first
 * failure of any range stops all runnables. stopDownload may run while init is still starting
 * runnables, and the mStopped flag makes sure runnables registered afterwards are stopped too.
 */
package com.belretro.pjl.download;

import android.util.Log;

import com.belretro.pjl.download.db.DownloadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    private static final String TAG = "DownloadTask";
    private String name;
    private String url;
    private int mThreadSize;
    private long mContentLength;
    private DownloadCallback mDownloadCallback;
    private long mTotalProgress; // 全部文件下载进度
    private final AtomicInteger mSuccessNumber = new AtomicInteger();
    private List<DownloadRunnable> mDownloadRunnables;
    private boolean mStopped; // guarded by mDownloadRunnables

    public DownloadTask(String name, String url, int threadSize, long contentLength, DownloadCallback downloadCallback) {
        this.name = name;
        this.url = url;
        this.mThreadSize = threadSize;
        this.mContentLength = contentLength;
        mDownloadRunnables = new ArrayList<>();
        this.mDownloadCallback = downloadCallback;
    }

    public void init() {
        // 计算每个下载块的大小
        long block = mContentLength / mThreadSize;
        List<DownloadEntity> list = DaoManagerHelper.getManager().queryAll(url);

        // This first pass seeds mTotalProgress with the bytes already saved, so totals reported to
        // the caller continue from the resumed amount.
        for (int i = 0; i < mThreadSize; i++) {
            if (list != null && list.size() > 0) {
                // 遍历上次保存下来的下载进度
                DownloadEntity downloadEntity = getEntity(i, list);
                if (downloadEntity != null) {
                    mTotalProgress += downloadEntity.getProgress();
                }
            }
        }

        for (int i = 0; i < mThreadSize; i++) {
            long startIndex = i * block; // 文件开始下载位置
            long endIndex = startIndex + block; // 文件结束下载位置
            if (i == mThreadSize - 1) {
                // 最后一块
                endIndex = mContentLength;
            }
            // 现获取到文件当前的下载进度，然后加到开始下载位置
            long progress = 0;
            DownloadEntity entity = getEntity(i, list);
            if (entity == null) {
                // 在数据保存的路径，赋空实例，进度为0
                entity = new DownloadEntity(startIndex, endIndex, url, i, 0, mContentLength);
            }
            Log.i(TAG, "init: 上次保存的进度progress=" + entity.getProgress());
            progress = entity.getProgress();
            if (entity.getProgress() != 0) {
                // Resuming shifts the start by the saved bytes. For example, range 3-6 with
                // progress 2 restarts at 5.
                startIndex += entity.getProgress();
            }

            DownloadRunnable downloadRunnable = new DownloadRunnable(name, url, mContentLength, i, startIndex, endIndex,
                    progress, entity, new DownloadCallback() {
                @Override
                public void onFailure(Exception e) {
                    // Each failing range forwards its own failure, so the caller can receive
                    // onFailure more than once.
                    mDownloadCallback.onFailure(e);
                    // 结束下载
                    stopDownload();
                }

                @Override
                public void onSuccess(File file) {
                    // 当每一个下载线城里里面只要有一个下载完成，当这个任务在下载线程池的全部任务都时任务就下载完成
                    // Success reaches the caller only after every range has finished, and it
                    // passes the file from the last range to finish.
                    if (mSuccessNumber.incrementAndGet() == mThreadSize) {
                        mDownloadCallback.onSuccess(file);
                        // 真正回收
                        DownloadDispatcher.getInstance().recyclerTask(DownloadTask.this);
                    }

                }

                @Override
                public void onProgress(long progress, long total) {
                    // Several runnables report at the same time, so the task itself is the lock.
                    // Each report is added to the running total, which means it is treated as
                    // newly downloaded bytes rather than as a cumulative count.
                    synchronized (DownloadTask.this) {
                        // 保存进度下载进度
                        mTotalProgress += progress;
                        mDownloadCallback.onProgress(mTotalProgress, total);
                    }
                }

                @Override
                public void onPause(long progress, long total) {
                    // Pause is forwarded per range and is not added into the total.
                    mDownloadCallback.onPause(progress, total);
                }
            });
            // The runnable is started before it is registered. The mStopped check under the list
            // lock catches a stopDownload that ran in between.
            DownloadDispatcher.getInstance().executorService().execute(downloadRunnable);
            synchronized (mDownloadRunnables) {
                mDownloadRunnables.add(downloadRunnable);
                if (mStopped) {
                    downloadRunnable.stop();
                }
            }
        }
    }

    /**
     * Linear search by thread id that returns the first matching entity, or null when none
     * matches.
     */
    private DownloadEntity getEntity(int i, List<DownloadEntity> list) {
        for (DownloadEntity entity : list) {
            if (i == entity.getThreadId()) {
                return entity;
            }
        }
        return null;
    }

    public void stopDownload() {
        // 所有的下载线程都停止
        synchronized (mDownloadRunnables) {
            // Setting this flag before stopping the list means init also stops any runnable it
            // registers later.
            mStopped = true;
            for (DownloadRunnable d : mDownloadRunnables) {
                d.stop();
            }
        }

    }

    public String getUrl() {
        return url;
    }
}
