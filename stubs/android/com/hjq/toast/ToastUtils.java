/*
 * Stand-in for ToastUtils (com.hjq.toast, not served by any registry): only the members this app calls.
 */
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

/**
 * One shared android.widget.Toast with a custom view. The view shows the text in its TextView
 * with id android.R.id.message (or is that TextView itself).
 */
public final class ToastUtils {

    private static Application sApplication;
    private static Toast sToast;
    private static int sGravity;

    private ToastUtils() {
    }

    /** 在 Application 中初始化, 使用默认的黑色样式 */
    public static void init(Application application) {
        sApplication = application;
        initStyle(new ToastBlackStyle());
    }

    /** 换成新样式: 新建吐司和它的视图 */
    public static void initStyle(IToastStyle style) {
        checkInit();
        TextView textView = new TextView(sApplication);
        textView.setId(android.R.id.message);
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
        int h = dp(style.getPaddingHorizontal());
        int v = dp(style.getPaddingVertical());
        textView.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(dp(style.getCornerRadius()));
        textView.setBackground(background);
        sGravity = style.getGravity();
        replaceToast(textView);
    }

    /** 换成自定义布局, 布局中需有 id 为 android:id/message 的 TextView */
    public static void setView(int layoutId) {
        checkInit();
        replaceToast(LayoutInflater.from(sApplication).inflate(layoutId, null));
    }

    public static Toast getToast() {
        checkInit();
        return sToast;
    }

    /** 显示吐司; 空文本不显示. 可在任意线程调用 */
    public static void show(final CharSequence text) {
        checkInit();
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        View view = sToast.getView();
        TextView message = view instanceof TextView ? (TextView) view
                : (TextView) view.findViewById(android.R.id.message);
        if (message != null) {
            message.setText(text);
        }
        sToast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }

    private static void replaceToast(View view) {
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = new Toast(sApplication);
        toast.setView(view);
        toast.setGravity(sGravity, 0, 0);
        sToast = toast;
    }

    private static int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                sApplication.getResources().getDisplayMetrics());
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
    }
}
