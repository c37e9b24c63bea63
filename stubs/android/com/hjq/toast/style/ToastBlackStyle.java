/*
 * Stand-in for ToastUtils' ToastBlackStyle (not served by any registry): the default dark look.
 */
package com.hjq.toast.style;

import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/**
 * 黑色样式: semi-transparent black box, white text, centred.
 */
public class ToastBlackStyle implements IToastStyle {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getBackgroundColor() {
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getCornerRadius() {
        return 6;
    }

    @Override
    public int getPaddingHorizontal() {
        return 24;
    }

    @Override
    public int getPaddingVertical() {
        return 16;
    }
}
