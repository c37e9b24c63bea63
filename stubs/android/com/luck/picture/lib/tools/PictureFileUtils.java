/*
 * Stand-in for PictureSelector's PictureFileUtils (not served by any registry): only the member this app calls.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** 压缩后的图片所在目录 (Luban) */
    private static final String COMPRESS_DIR = "luban_disk_cache";

    private PictureFileUtils() {
    }

    /**
     * 删除缓存目录中的图片: 裁剪结果 (缓存目录下的图片文件) 和压缩结果.
     */
    public static void deleteCacheDirFile(Context context) {
        deleteImages(context.getCacheDir());
        deleteImages(new File(context.getCacheDir(), COMPRESS_DIR));
    }

    private static void deleteImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"))) {
                file.delete();
            }
        }
    }
}
