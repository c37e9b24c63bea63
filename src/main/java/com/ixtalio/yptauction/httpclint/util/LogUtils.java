/*
 * Static wrappers around android.util.Log that drop every message while LOG_ENABLE is false, which
 * is shared by all callers and starts out true. Overloads without a tag log under the fixed TAG,
 * and the overloads taking an Exception pass it on so its stack trace is printed too. Only the
 * tagged debug overload adds a further check, so it can stay silent while the others still print.
 */
package com.ixtalio.yptauction.httpclint.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "TimiOkHttp";
    /**
     * A plain static with no synchronisation; each call reads it once before logging.
     */
    private static boolean LOG_ENABLE = true;
    private static boolean DETAIL_ENABLE = true;

    /**
     * Returns the text unchanged; a null msg comes back as the string "null", because
     * StringBuilder appends null that way.
     */
    private static String buildMsg(String msg){
        StringBuilder buffer = new StringBuilder();

        buffer.append(msg);

        return buffer.toString();
    }

    /**
     * Switches off every level at once, including the overloads that take a custom tag.
     */
    public static void setLogEnable(boolean enable){
        LOG_ENABLE = enable;
    }

    public static void setLogDetail(boolean enable){
        DETAIL_ENABLE = enable;
    }

    public static void v(String msg) {
        if(LOG_ENABLE)
            Log.v(TAG, buildMsg(msg));
    }

    public static void v(String tag, String msg) {
        if(LOG_ENABLE)
            Log.v(tag, buildMsg(msg));
    }

    public static void d(String msg) {
        if(LOG_ENABLE)
            Log.d(TAG, buildMsg(msg));
    }

    /**
     * Log.isLoggable returns false for DEBUG on a tag unless that tag's level has been lowered on
     * the device, so this overload is usually silent even though d(msg) prints.
     */
    public static void d(String tag, String msg) {
        if (LOG_ENABLE && Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, buildMsg(msg));
        }
    }

    public static void i(String msg) {
        if (LOG_ENABLE)
            Log.i(TAG, buildMsg(msg));
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLE)
            Log.i(tag, buildMsg(msg));
    }

    public static void w(String msg) {
        if (LOG_ENABLE)
            Log.w(TAG, buildMsg(msg));
    }

    /**
     * The exception goes to Log.w, which prints its stack trace after the message.
     */
    public static void w(String msg, Exception e){
        if (LOG_ENABLE)
            Log.w(TAG, buildMsg(msg), e);
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE)
            Log.w(tag, buildMsg(msg));
    }

    public static void w(String tag, String msg, Exception e){
        if (LOG_ENABLE)
            Log.w(tag, buildMsg(msg), e);
    }

    public static void e(String msg) {
        if (LOG_ENABLE)
            Log.e(TAG, buildMsg(msg));
    }

    public static void e(String msg, Exception e){
        if (LOG_ENABLE)
            Log.e(TAG, buildMsg(msg), e);
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE)
            Log.e(tag, buildMsg(msg));
    }

    public static void e(String tag, String msg, Exception e){
        if (LOG_ENABLE)
            Log.e(tag, buildMsg(msg), e);
    }
}
