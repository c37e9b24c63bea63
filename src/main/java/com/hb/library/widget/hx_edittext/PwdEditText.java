/*
 * Masked input with a length limit. init reads android:maxLength, or 6 when it is absent, makes it
 * the only input filter and turns on masking. setPwd switches between masked and plain text at any
 * time.
 */
package com.hb.library.widget.hx_edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码 / 验证码输入框: 6 characters unless the layout sets android:maxLength; the input
 * is hidden as a password until setPwd(false).
 */
public class PwdEditText extends AppCompatEditText {

    public PwdEditText(Context context) {
        super(context);
        init(null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        int maxLength = a.getInt(0, 6);
        a.recycle();
        // Replaces any other input filter given in the layout.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setPwd(true);
    }

    /**
     * @param pwd true: 密文 (dots), false: 明文
     */
    public void setPwd(boolean pwd) {
        // HideReturnsTransformationMethod shows the characters as typed.
        setTransformationMethod(pwd ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        // Puts the cursor back at the end after the transformation is swapped.
        setSelection(length());
    }
}
