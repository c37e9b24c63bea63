/*
 * Turns the shared url, headers and tag into a GET request, adding each param as a query parameter
 * in insertion order.
 */
package com.ixtalio.yptauction.httpclint.builder;

import com.ixtalio.yptauction.httpclint.MyOkHttp;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    protected Request build() {
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        for (Map.Entry<String, Object> param : mParams.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text null.
            url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return newRequest().url(url.build()).get().build();
    }
}
