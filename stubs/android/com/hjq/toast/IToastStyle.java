/*
 * Stand-in for ToastUtils' IToastStyle (not served by any registry): the look ToastUtils.initStyle needs.
 */
package com.hjq.toast;

/**
 * Look of the default toast view: a rounded box holding one text line.
 */
public interface IToastStyle {

    /** Gravity of the toast on screen */
    int getGravity();

    int getBackgroundColor();

    int getTextColor();

    /** Text size in sp */
    float getTextSize();

    /** Corner radius in dp */
    int getCornerRadius();

    /** Horizontal padding in dp */
    int getPaddingHorizontal();

    /** Vertical padding in dp */
    int getPaddingVertical();
}
