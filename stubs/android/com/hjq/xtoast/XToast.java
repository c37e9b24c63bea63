/*
 * Stand-in for XToast (com.hjq.xtoast, not served by any registry): only the members this app calls.
 */
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A toast-like view shown in a window over one activity, removed after the duration.
 */
public class XToast<X extends XToast<?>> {

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mView;
    /** 显示时长 (毫秒), 0 表示一直显示 */
    private int mDuration;

    public XToast(Activity activity) {
        mActivity = activity;
    }

    @SuppressWarnings("unchecked")
    public X setDuration(int duration) {
        mDuration = duration;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setView(View view) {
        mView = view;
        return (X) this;
    }

    /** 设置视图中某个 TextView 的文本 */
    @SuppressWarnings("unchecked")
    public X setText(int viewId, CharSequence text) {
        View view = mView.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X show() {
        if (mView == null || mActivity.isFinishing() || mView.getParent() != null) {
            return (X) this;
        }
        final WindowManager windowManager = mActivity.getWindowManager();
        // The window takes no touches (FLAG_NOT_TOUCHABLE), so taps on the view pass through to
        // the activity; the library's window is touchable, so its views can take clicks.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.windowAnimations = android.R.style.Animation_Toast;
        windowManager.addView(mView, params);
        if (mDuration > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel(windowManager);
                }
            }, mDuration);
        }
        return (X) this;
    }

    private void cancel(WindowManager windowManager) {
        // The activity's windows are already gone if it was destroyed meanwhile.
        if (mView.getParent() != null) {
            windowManager.removeViewImmediate(mView);
        }
    }
}
