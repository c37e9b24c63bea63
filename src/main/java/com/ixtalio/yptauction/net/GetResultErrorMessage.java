/*
 * Single shared instance that reads the body of an HTTP error from a Retrofit failure.
 */
package com.ixtalio.yptauction.net;

import retrofit2.HttpException;

public class GetResultErrorMessage {
    /**
     * Lazily creates the instance with double-checked locking on the RetrofitClient class object;
     * the volatile field keeps other threads from seeing a half-built instance.
     */
    public static GetResultErrorMessage getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null)
                    instance = new GetResultErrorMessage();
            }
        }
        return instance;
    }
    private static volatile GetResultErrorMessage instance = null;
    private String error_message;
    /**
     * Casts the throwable to Retrofit's HttpException, so any other Throwable fails with a
     * ClassCastException; it returns the error_message field.
     */
    public String GetResultErrorMessage(Throwable throwable) {
        ((HttpException) throwable).response().errorBody();//获得错误信息
        return error_message;
    }

}
