package com.hb.library.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载配置
 */
public class GlideLoadUtils {

    /**
     * @param placeholder 占位图, also shown when loading fails
     */
    public static RequestOptions Apply(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
