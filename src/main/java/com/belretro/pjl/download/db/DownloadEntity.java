/*
 * Holds, for one thread of one url, its byte range (start, end), how many bytes of it are done and
 * the whole file's length. DaoSupport and QuerySupport store and read it by reflection, with each
 * field name as the column name.
 */
package com.belretro.pjl.download.db;

/**
 * The saved progress of one thread's byte range of a download, so that it can resume.
 */
public class DownloadEntity {
    private long start;
    private long end;
    private String url;
    private int threadId;
    private long progress;
    private long contentLength;

    /**
     * The no-argument constructor is what QuerySupport uses to build each row's object.
     */
    public DownloadEntity() {
    }

    public DownloadEntity(long start, long end, String url, int threadId, long progress, long contentLength) {
        this.start = start;
        this.end = end;
        this.url = url;
        this.threadId = threadId;
        this.progress = progress;
        this.contentLength = contentLength;
    }

    public String getUrl() {
        return url;
    }

    public int getThreadId() {
        return threadId;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
