/*
 * Stand-in for the screenshot library's ScreenShotTools (com.bear.screenshot, not served by any
 * registry): only the members this app calls. Kotlin-style: ScreenShotTools.Companion.getInstance().
 */
package com.bear.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view into a bitmap and saves it as PNG in the app's pictures directory.
 */
public class ScreenShotTools {

    private static final String TAG = "ScreenShotTools";

    public static final Companion Companion = new Companion();

    private static ScreenShotTools sInstance;

    public static final class Companion {

        private Companion() {
        }

        public synchronized ScreenShotTools getInstance() {
            if (sInstance == null) {
                sInstance = new ScreenShotTools();
            }
            return sInstance;
        }
    }

    private ScreenShotTools() {
    }

    /**
     * 截取 view (需已布局): 在调用线程绘制, 在后台线程保存为 PNG 后回调 callBack (后台线程).
     */
    public void takeCapture(Context context, View view, final IScreenShotCallBack callBack) {
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        final File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    save(bitmap, file);
                } catch (IOException e) {
                    Log.e(TAG, "cannot save " + file, e);
                    return;
                }
                callBack.onResult(new ScreenBitmap());
            }
        }, TAG);
        // The callback may run a Looper on this thread; it must not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
