package com.hb.library.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 文本工具
 */
public class ToolsUtils {

    /**
     * 价格小数部分缩小: "12.50" gives a text whose ".50" is drawn at 0.7 of the text size, for
     * TextView.setText. Text without a "." is returned whole at full size.
     */
    public static SpannableString changTVsize(String value) {
        SpannableString spannable = new SpannableString(value);
        int dot = value.indexOf('.');
        if (dot >= 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), dot, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
