package com.hb.library.widget.hx_edittext;

import android.widget.EditText;

/**
 * 金额输入工具
 */
public class EditTextUtil {

    /**
     * 金额保留两位小数: cuts the text of the field to at most two decimals and at most
     * maxIntegerDigits digits before the ".", e.g. with 6: "12.345" -> "12.34",
     * "1234567" -> "123456". Call it from a TextWatcher; the text is only set again when it
     * changed, so the nested watcher call ends at once.
     */
    public static void keepTwoDecimals(EditText editText, int maxIntegerDigits) {
        String text = editText.getText().toString();
        int dot = text.indexOf('.');
        String integerPart = dot < 0 ? text : text.substring(0, dot);
        String decimalPart = dot < 0 ? null : text.substring(dot + 1);
        if (integerPart.length() > maxIntegerDigits) {
            integerPart = integerPart.substring(0, maxIntegerDigits);
        }
        if (decimalPart != null && decimalPart.length() > 2) {
            decimalPart = decimalPart.substring(0, 2);
        }
        String result = decimalPart == null ? integerPart : integerPart + "." + decimalPart;
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
