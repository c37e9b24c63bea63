/*
 * Turns the shared params into a URL-encoded form body and posts it to mUrl with the shared
 * headers and tag.
 */
package com.ixtalio.yptauction.httpclint.builder;

import com.ixtalio.yptauction.httpclint.MyOkHttp;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST: the params go into a form body.
 */
public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    protected FormBody formBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : mParams.entrySet()) {
            // Each value goes through String.valueOf, so a null is posted as the text null; fields
            // keep insertion order.
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return body.build();
    }

    @Override
    protected Request build() {
        return newRequest().url(mUrl).post(formBody()).build();
    }
}
