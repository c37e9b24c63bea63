package com.hb.library.tool;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class RxBarTool {

    /**
     * 隐藏状态栏 (全屏). Works before and after setContentView.
     */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
