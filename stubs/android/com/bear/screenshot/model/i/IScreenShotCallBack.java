/*
 * Stand-in for the screenshot library's IScreenShotCallBack (not served by any registry).
 */
package com.bear.screenshot.model.i;

import com.bear.screenshot.model.ScreenBitmap;

public interface IScreenShotCallBack {

    /** 截图已保存; 在后台线程回调 */
    void onResult(ScreenBitmap screenBitmap);
}
