package com.ixtalio.yptauction.net;

/**
 * Retrofit 客户端. The app sends its requests through httpclint.MyOkHttp; no Retrofit client is
 * built yet, and the class object only serves as the lock of the net package's singletons
 * (GetResultErrorMessage).
 */
public final class RetrofitClient {

    private RetrofitClient() {
    }
}
