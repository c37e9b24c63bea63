/*
 * Holds the options for one update run as chained setters and getters, each setter returning this.
 * DownloadManager reads it when download() runs and builds a default instance when none was set.
 * By default the toast, notification and installer are on and forced upgrade is off. Both
 * listeners start as null, and DownloadManager checks them before each call.
 */
package com.hb.library.widget.timi_appupdate.config;

import com.hb.library.widget.timi_appupdate.listener.OnButtonClickListener;
import com.hb.library.widget.timi_appupdate.listener.OnDownloadListener;

/**
 * 更新配置, read by DownloadManager
 */
public class UpdateConfiguration {

    /** 下载完成后自动打开安装页面 */
    private boolean jumpInstallPage = true;
    /** 下载时在通知栏显示进度 */
    private boolean showNotification = true;
    /** 开始下载时提示"正在后台下载新版本" */
    private boolean showBgdToast = true;
    /** 强制更新: the update dialog has no cancel button and cannot be dismissed */
    private boolean forcedUpgrade = false;
    /**
     * DownloadManager passes it UPDATE or CANCEL from the dialog buttons. It is skipped while
     * null.
     */
    private OnButtonClickListener onButtonClickListener;
    /**
     * Receives start, progress, done, cancel and error from DownloadManager. While it is null, no
     * callbacks are sent.
     */
    private OnDownloadListener onDownloadListener;

    /**
     * Takes effect for downloads started after the call, since startDownload keeps its own
     * reference to the configuration.
     */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public OnButtonClickListener getButtonClickListener() {
        return onButtonClickListener;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
