package com.hb.library.widget.timi_appupdate.listener;

import java.io.File;

/**
 * 下载过程回调, all called on the main thread
 */
public interface OnDownloadListener {

    /** 开始下载 */
    void start();

    /**
     * @param max      安装包总字节数 (-1 when the server does not say)
     * @param progress 已下载字节数
     */
    void downloading(int max, int progress);

    /**
     * @param apk 下载完成的安装包
     */
    void done(File apk);

    /** 用户取消了更新, nothing was downloaded */
    void cancel();

    /** 下载失败, or the install page could not be opened */
    void error(Exception e);
}
