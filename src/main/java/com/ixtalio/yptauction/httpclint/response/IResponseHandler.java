/*
 * Callback for an OkHttp call: the raw response on success, byte progress, or a status code with
 * error text.
 */
package com.ixtalio.yptauction.httpclint.response;

import okhttp3.Response;

public interface IResponseHandler {
    void onSuccess(Response response);
    void onProgress(long currentBytes, long totalBytes);
    void onFailure(int statusCode, String error_msg);
}
