package com.hb.library.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写. All values live in the one file {@link #SP_NAME}, which
 * com.hb.library.utils.SharedPreferencesUtils uses too.
 */
public class RxSPTool {

    /** 偏好文件名 */
    public static final String SP_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "" (never null): the token read from here goes into the
     * Authorization header and logout stores "" as well, so "" means "not logged in".
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key gives 0: logout stores uid 0 and the lists send uid 0 when nobody is
     * logged in, so a user who never logged in reads the same as one who logged out.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives false (e.g. "first_open" on the first launch).
     */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
