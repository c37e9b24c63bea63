/*
 * Null-safe emptiness check for lists: null and an empty list both count as empty.
 */
package com.hb.library.utils;

import java.util.List;

/**
 * List 工具
 */
public class ListUtil {

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
