/*
 * A base dialog that sets up its own window during construction. Every constructor passes a width
 * fraction and a gravity to initWindow, which removes the title, clears the window background and
 * sizes the window. Because this happens inside super(), a subclass that calls setContentView in
 * its own constructor still comes after requestWindowFeature, as the platform requires.
 */
package com.hb.library.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 居中对话框基类: no title, transparent window background (the content view draws its own),
 * width 80% of the screen (or the given fraction), height wrapping the content.
 */
public class RxDialog extends Dialog {

    /** 默认宽度占屏幕宽度的比例 */
    private static final float DEFAULT_PERCENT_WIDTH = 0.8f;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow(DEFAULT_PERCENT_WIDTH, Gravity.CENTER);
    }

    public RxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow(DEFAULT_PERCENT_WIDTH, Gravity.CENTER);
    }

    public RxDialog(Context context) {
        super(context);
        initWindow(DEFAULT_PERCENT_WIDTH, Gravity.CENTER);
    }

    /**
     * @param percentWidth 窗口宽度占屏幕宽度的比例 (0..1]
     * @param gravity      窗口位置, a Gravity constant
     */
    public RxDialog(Context context, float percentWidth, int gravity) {
        super(context);
        initWindow(percentWidth, gravity);
    }

    private void initWindow(float percentWidth, int gravity) {
        // This must run before any content is set, because requesting a window feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Without a window there is nothing to size, so the dialog keeps its default attributes.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a 1080 px wide screen at 0.8 gives 864 px; the cast drops any fraction.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * percentWidth);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }
}
