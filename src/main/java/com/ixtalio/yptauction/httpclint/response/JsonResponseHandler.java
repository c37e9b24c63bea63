/*
 * Turns a raw OkHttp response into exactly one of two callbacks, onSuccess(int, JSONObject) or
 * onFailure. Neither is called on the thread that hands over the response; each is posted to
 * MyOkHttp.mHandler. The final onSuccess(Response) reads, closes and parses the body, and both of
 * its failure branches go through postFailure. Subclasses override only the typed callbacks.
 */
package com.ixtalio.yptauction.httpclint.response;

import com.ixtalio.yptauction.httpclint.MyOkHttp;
import com.ixtalio.yptauction.httpclint.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the body as a JSON object and passes it on through MyOkHttp.mHandler. A body that
 * can't be read or isn't a JSON object goes to onFailure.
 */
public abstract class JsonResponseHandler implements IResponseHandler {

    /**
     * The default typed callback only logs; subclasses override it to use the parsed object. In
     * the code shown it is reached only from the posted Runnable.
     */
    public void onSuccess(int statusCode, JSONObject response) {
        LogUtils.v("onSuccess " + statusCode + " " + response);
    }

    @Override
    public final void onSuccess(final Response response) {
        ResponseBody body = response.body();
        String bodyStr;
        // The body is read into a String in one go. It is closed in finally on both the success
        // path and the exception path, so a read failure returns only after the close has run.
        try {
            bodyStr = body.string();
        } catch (Exception e) {
            postFailure(response.code(), "fail read response body");
            return;
        } finally {
            body.close();
        }
        final JSONObject json;
        try {
            // JSONObject needs a top-level object, so a body such as "[1,2]" or plain text throws
            // JSONException and is reported with the body text.
            json = new JSONObject(bodyStr);
        } catch (JSONException e) {
            postFailure(response.code(), "fail parse jsonobject, body=" + bodyStr);
            return;
        }
        // json and response are final so the Runnable can capture them, and the status code is
        // read inside run().
        MyOkHttp.mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(response.code(), json);
            }
        });
    }

    /**
     * Logs the message, then posts onFailure with the HTTP status on the same handler as a
     * success. For example, a 200 reply with body "ok" arrives as onFailure(200, "fail parse
     * jsonobject, body=ok").
     */
    private void postFailure(final int statusCode, final String message) {
        LogUtils.e("onResponse " + message);
        MyOkHttp.mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, message);
            }
        });
    }

    /**
     * No-op: this handler reports nothing until the whole body has been read and parsed.
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
