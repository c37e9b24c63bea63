/*
 * Converts dp to whole pixels by screen density, rounding half up.
 */
package com.hb.library.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class Utils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
