/*
 * Base callback for one download: subclasses must handle finish, progress and failure, while start
 * and cancel do nothing unless overridden.
 */
package com.ixtalio.yptauction.httpclint.response;

import java.io.File;

public abstract class DownloadResponseHandler {

    public void onStart(long totalLength) {
    }

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);

    public void onCancel() {
    }
}
