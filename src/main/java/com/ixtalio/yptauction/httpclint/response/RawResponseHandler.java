/*
 * Turns an OkHttp response into a string callback: the body is read on the calling thread, then
 * the result or the read failure is posted through MyOkHttp.mHandler, so the subclass's onSuccess
 * and onFailure run on that handler's thread.
 */
package com.ixtalio.yptauction.httpclint.response;

import com.ixtalio.yptauction.httpclint.MyOkHttp;
import com.ixtalio.yptauction.httpclint.util.LogUtils;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class RawResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, String response);

	/**
	 * Final so every subclass gets the same read-then-post order; the body can be consumed only
	 * once, so subclasses receive the string instead of the Response.
	 */
	@Override
	public final void onSuccess(final Response response) {
		final String finalResponseBodyStr;
		ResponseBody body = response.body();
		try {
			finalResponseBodyStr = body.string();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.e("onResponse fail read response body");
			MyOkHttp.mHandler.post(new Runnable() {
				@Override
				public void run() {
					onFailure(response.code(), "fail read response body");
				}
			});
			return;
		} finally {
			body.close();
		}
		// The string is held in a final local so the posted Runnable can capture it after this
		// method returns.
		MyOkHttp.mHandler.post(new Runnable() {
			@Override
			public void run() {
				onSuccess(response.code(), finalResponseBodyStr);
			}
		});

	}

    /**
     * Progress is ignored here because the body is read in one piece.
     */
    @Override
    public void onProgress(long currentBytes, long totalBytes){}
}
