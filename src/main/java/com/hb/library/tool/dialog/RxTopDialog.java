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
 * 顶部对话框基类: no title, transparent background, shown at the top of the window across the
 * full width; height wraps the content (or the given fraction of the screen height).
 */
public class RxTopDialog extends Dialog {

    public RxTopDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow(WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    public RxTopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow(WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    public RxTopDialog(Context context) {
        super(context);
        initWindow(WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    /**
     * @param percentHeight 窗口高度占屏幕高度的比例 (0..1]
     * @param gravity       窗口位置, a Gravity constant
     */
    public RxTopDialog(Context context, float percentHeight, int gravity) {
        super(context);
        initWindow((int) (context.getResources().getDisplayMetrics().heightPixels * percentHeight), gravity);
    }

    private void initWindow(int height, int gravity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }
}
