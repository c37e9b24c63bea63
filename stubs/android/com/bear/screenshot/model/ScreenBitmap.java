/*
 * Stand-in for the screenshot library's ScreenBitmap (not served by any registry): the captured
 * bitmap and the file it was saved to.
 */
package com.bear.screenshot.model;

import android.graphics.Bitmap;

public class ScreenBitmap {

    private final Bitmap bitmap;
    private final String path;

    public ScreenBitmap(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** 保存的 PNG 文件的绝对路径 */
    public String getPath() {
        return path;
    }
}
