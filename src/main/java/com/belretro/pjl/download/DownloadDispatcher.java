/*
 * One shared dispatcher first requests the URL only to learn its length, then creates a
 * DownloadTask for three ranges, records it in mRunningTasks and calls task.init. stopDownLoad
 * stops and drops every running task for a URL, and recyclerTask drops one task. mRunningTasks is
 * locked on each access because OkHttp callbacks run on OkHttp's own threads.
 */
package com.belretro.pjl.download;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for a file's length, then runs its DownloadTask, THREAD_SIZE ranges side by side.
 */
public class DownloadDispatcher {
    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
    private static final int THREAD_SIZE = 3;
    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();
    private final List<DownloadTask> mRunningTasks = new ArrayList<>();

    public static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    public ExecutorService executorService() {
        return mExecutorService;
    }

    OkHttpClient client() {
        return mClient;
    }

    public void startDownload(String name, String url, DownloadCallback callback) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A missing body gives -1; OkHttp also reports -1 when the server sends no length.
                long contentLength = response.body() == null ? -1 : response.body().contentLength();
                // Closing without reading the body frees the connection; only the length is kept.
                response.close();
                // A non-2xx reply, a zero length or an unknown length all end in onFailure, and no
                // task is created.
                if (!response.isSuccessful() || contentLength <= 0) {
                    callback.onFailure(new IOException("no content at " + url + " (" + response.code() + ")"));
                    return;
                }
                DownloadTask task = new DownloadTask(name, url, THREAD_SIZE, contentLength, callback);
                synchronized (mRunningTasks) {
                    mRunningTasks.add(task);
                }
                task.init();
            }
        });
    }

    public void recyclerTask(DownloadTask task) {
        synchronized (mRunningTasks) {
            mRunningTasks.remove(task);
        }
    }

    public void stopDownLoad(String url) {
        synchronized (mRunningTasks) {
            // Iterates a copy so removing tasks inside the loop cannot throw
            // ConcurrentModificationException.
            for (DownloadTask task : new ArrayList<>(mRunningTasks)) {
                if (url.equals(task.getUrl())) {
                    task.stopDownload();
                    mRunningTasks.remove(task);
                }
            }
        }
    }
}
