/*
 * Callbacks a download task reports through, each keyed by the task URL; start, progress and pause
 * carry total and downloaded byte counts, and finish hands over the file.
 */
package com.ixtalio.yptauction.httpclint.download_mgr;

import java.io.File;

/**
 * 下载任务各阶段的回调
 */
public interface DownloadTaskListener {
    void onStart(String taskUrl, long totalSize, long downloadedSize);
    void onProgress(String taskUrl, long totalSize, long downloadedSize);
    void onFinish(String taskUrl, File file);
    void onFailure(String taskUrl, String errorInfo);
    void onPause(String taskUrl, long totalSize, long downloadedSize);
}
