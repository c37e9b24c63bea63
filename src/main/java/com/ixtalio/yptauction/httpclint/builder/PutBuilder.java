package com.ixtalio.yptauction.httpclint.builder;

import com.ixtalio.yptauction.httpclint.MyOkHttp;

import okhttp3.Request;

/**
 * PUT: the params go into a form body, like POST.
 */
public class PutBuilder extends PostBuilder {

    public PutBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    protected Request build() {
        return newRequest().url(mUrl).put(formBody()).build();
    }
}
