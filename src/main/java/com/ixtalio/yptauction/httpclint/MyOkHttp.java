/*
 * The get, post and put builders share this client and hand their finished Request to enqueue,
 * which runs the call on OkHttp's threads. Failures are posted to the main thread before the
 * handler sees them. A non-2xx answer is read in full and closed here, and its message is chosen
 * from the body or the status line. A 403 also clears the login and opens the login screen before
 * the handler is told.
 */
package com.ixtalio.yptauction.httpclint;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.builder.GetBuilder;
import com.ixtalio.yptauction.httpclint.builder.PostBuilder;
import com.ixtalio.yptauction.httpclint.builder.PutBuilder;
import com.ixtalio.yptauction.httpclint.response.IResponseHandler;
import com.ixtalio.yptauction.httpclint.util.LogUtils;
import com.ixtalio.yptauction.ui.login.activity.LoginActivity;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps the shared OkHttpClient. Every answer reaches the handler on the main thread through
 * mHandler: a 2xx answer goes to onSuccess, anything else (other status, no connection) to
 * onFailure with the server's message or the error's.
 */
public class MyOkHttp {

    /**
     * It is static and bound to the main looper, so posted callbacks run on the UI thread
     * whichever instance or thread posts them.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    private final OkHttpClient okHttpClient;

    public MyOkHttp(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public PutBuilder put() {
        return new PutBuilder(this);
    }

    /**
     * This returns at once; the handler is called later, once per request.
     */
    public void enqueue(Request request, final IResponseHandler responseHandler) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                LogUtils.e("onFailure " + e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 marks a call that got no HTTP response at all, which sets it
                        // apart from real status codes.
                        responseHandler.onFailure(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 2xx answer goes to onSuccess right here on OkHttp's callback thread, not
                // through mHandler, and the Response is passed on still open.
                if (response.isSuccessful()) {
                    responseHandler.onSuccess(response);
                    return;
                }
                final int code = response.code();
                // The body is read before close because it can be consumed only once.
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                // The message comes from the JSON message field, else the raw body when it is not
                // JSON, else the status reason: {"message":"expired"} gives expired, a body of Bad
                // gateway gives that text, and an empty body keeps response.message().
                String message = response.message();
                try {
                    message = new JSONObject(body).optString("message", message);
                } catch (Exception e) {
                    if (body.length() > 0) {
                        message = body;
                    }
                }
                final String finalMessage = message;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // NEW_TASK is needed because the application context, not an activity,
                        // starts LoginActivity.
                        if (code == 403) {
                            //登录失效,重新登录
                            MyApplication.getInstance().logout();
                            Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                            intent.putExtra("type", "403");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                        }
                        responseHandler.onFailure(code, finalMessage);
                    }
                });
            }
        });
    }
}
