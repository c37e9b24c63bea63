/*
 * Holds the url, tag, headers and params that a subclass's build turns into a Request, and enqueue
 * hands that Request to the owning MyOkHttp. The self-typed T lets each setter return the concrete
 * builder, so a chain can still reach subclass methods.
 */
package com.ixtalio.yptauction.httpclint.builder;

import com.ixtalio.yptauction.httpclint.MyOkHttp;
import com.ixtalio.yptauction.httpclint.response.IResponseHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Fluent request description shared by the GET, POST and PUT builders; any call order.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String mUrl;
    protected Object mTag;
    /**
     * LinkedHashMap keeps insertion order for headers and params; a repeated name or key replaces
     * the earlier value.
     */
    protected Map<String, String> mHeaders = new LinkedHashMap<>();
    protected Map<String, Object> mParams = new LinkedHashMap<>();
    protected MyOkHttp mMyOkHttp;

    public OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        mMyOkHttp = myOkHttp;
    }

    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    /**
     * It merges rather than replaces, so several params calls add up; a null map throws
     * NullPointerException.
     */
    public T params(Map<String, Object> params) {
        mParams.putAll(params);
        return (T) this;
    }

    /**
     * A null value (no token while logged out) sends no header.
     */
    public T addHeader(String name, String value) {
        if (value != null) {
            mHeaders.put(name, value);
        }
        return (T) this;
    }

    protected Request.Builder newRequest() {
        Request.Builder builder = new Request.Builder().tag(mTag);
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    protected abstract Request build();

    /**
     * build runs only here, at enqueue time, so every setter has to be called before this.
     */
    public void enqueue(IResponseHandler responseHandler) {
        mMyOkHttp.enqueue(build(), responseHandler);
    }
}
