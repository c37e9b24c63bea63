/*
 * Stand-in for Luban (top.zibin.luban, not served by any registry): only the members this app calls.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Image compression: the image is decoded at a reduced size (long side about 1280 px) and written
 * again as JPEG into the cache directory. Works on a background thread; the listener is called on
 * the main thread.
 */
public class Luban {

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int MAX_LONG_SIDE = 1280;
    private static final int QUALITY = 60;
    /** 依次压缩, 一个接一个 (守护线程, 不阻止进程退出) */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Luban");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context mContext;
    private final List<File> mFiles;
    private final int mLeastCompressSize;
    private final CompressionPredicate mPredicate;
    private final OnCompressListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        mContext = builder.context.getApplicationContext();
        mFiles = new ArrayList<>(builder.files);
        mLeastCompressSize = builder.leastCompressSize;
        mPredicate = builder.predicate;
        mListener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        for (final File file : mFiles) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onStart();
                        }
                    });
                    try {
                        final File result = compressOrKeep(file);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onSuccess(result);
                            }
                        });
                    } catch (final IOException | RuntimeException e) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onError(e);
                            }
                        });
                    }
                }
            });
        }
    }

    private void post(Runnable r) {
        if (mListener != null) {
            mHandler.post(r);
        }
    }

    private File compressOrKeep(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("No such file: " + file);
        }
        // 被过滤掉的, 或不超过 ignoreBy KB 的文件原样返回
        if (mPredicate != null && !mPredicate.apply(file.getAbsolutePath())) {
            return file;
        }
        if (mLeastCompressSize > 0 && file.length() <= ((long) mLeastCompressSize << 10)) {
            return file;
        }
        return compress(file);
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + file);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The decode is shrunk by powers of two while halving again would keep the long side at
        // 1280 or more, so a 4000 px long side gives sampleSize 2 and a 2000 px bitmap; Luban
        // computes its sample size with its own ratio-based rule instead.
        while (longSide / (sampleSize * 2) >= MAX_LONG_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // The EXIF orientation is not applied, whereas Luban rotates JPEG input to match it before
        // writing.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + file);
        }
        // Output goes under the internal cache directory; Luban puts luban_disk_cache under the
        // external cache directory.
        File dir = new File(mContext.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {

        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int leastCompressSize = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** 不压缩不超过 size KB 的文件 */
        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** 开始压缩 (后台线程), 结果回调到主线程 */
        public void launch() {
            new Luban(this).launch();
        }
    }
}
