/*
 * Lets an Activity's content draw under a transparent status bar, and does nothing below API 21.
 */
package com.hb.library.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUI {

    /**
     * 透明状态栏: the content is laid out under a transparent status bar (API 21+).
     */
    public static void setStatusBarTranslucent(Activity activity) {
        // setStatusBarColor only exists from LOLLIPOP, so older versions keep their default status
        // bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The window must have FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and must not have
        // FLAG_TRANSLUCENT_STATUS, or the color set below is ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Flags are OR-ed into the existing ones, so other system UI settings survive.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
