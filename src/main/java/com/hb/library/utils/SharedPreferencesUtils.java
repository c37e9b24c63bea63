package com.hb.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hb.library.tool.RxSPTool;

/**
 * SharedPreferences 读写 by value type. Shares the file of RxSPTool (RxSPTool.SP_NAME), so all
 * of the app's preferences are in one place; its keys ("islogin") do not clash with RxSPTool's.
 */
public class SharedPreferencesUtils {

    /**
     * 保存: the type of value (String, Integer, Boolean, Float, Long) picks the stored type;
     * other objects are stored as their toString().
     */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(RxSPTool.SP_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 读取: the type of defaultObject (String, Integer, Boolean, Float, Long) picks the stored
     * type read; defaultObject is returned when the key is missing (or for other types).
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(RxSPTool.SP_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }
}
