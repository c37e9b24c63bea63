/*
 * Stand-in for Luban's OnCompressListener (not served by any registry). Called on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    /** 压缩后的文件 (不需要压缩时为原文件) */
    void onSuccess(File file);

    void onError(Throwable e);
}
