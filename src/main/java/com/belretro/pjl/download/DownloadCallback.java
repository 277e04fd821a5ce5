/*
 * Callback through which a download reports a failure, success with the finished file, progress,
 * or a pause, each measured in bytes against the total size.
 */
package com.belretro.pjl.download;

import java.io.File;

/**
 * 监听执行结果的回调函数
 */
public interface DownloadCallback {

    void onFailure(Exception e);

    void onSuccess(File file);
    /* 下载进度， total总大小，progress已下载的大小 */

    void onProgress(long progress, long total);
    /* 下载暂停*/

    void onPause(long progress, long total);
}
