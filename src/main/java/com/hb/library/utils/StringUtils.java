package com.hb.library.utils;

import java.util.Collection;

/**
 * 字符串 / 对象判空工具
 */
public class StringUtils {

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * @return true when the collection is not null and has at least one element
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * null-safe equals: two nulls are equal, null never equals a text
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 去掉 HTML 标签和实体 (e.g. "&lt;p&gt;400-123&amp;nbsp;&lt;/p&gt;" as markup gives
     * "400-123"), trimmed. null stays null.
     */
    public static String RmHtml(String html) {
        if (html == null) {
            return null;
        }
        return html.replaceAll("<[^>]*>", "")
                .replaceAll("&[a-zA-Z]+;|&#\\d+;", "")
                .trim();
    }
}
