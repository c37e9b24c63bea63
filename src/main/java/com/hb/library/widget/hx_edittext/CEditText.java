/*
 * Masked input field that reports when it is full. init reads android:maxLength, or 6 when it is
 * not set, enforces it with a length filter and hides the characters. A text watcher calls the
 * finish listener each time the text reaches exactly that length.
 */
package com.hb.library.widget.hx_edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码 / 验证码输入框: hidden input of 6 characters (or the layout's android:maxLength);
 * OnFinishListener.onFinish gets the text as soon as it is complete.
 */
public class CEditText extends AppCompatEditText {

    /**
     * The length that counts as complete; it also caps the input.
     */
    private int mMaxLength;
    private OnFinishListener mOnFinishListener;

    public interface OnFinishListener {
        void onFinish(String message);
    }

    public CEditText(Context context) {
        super(context);
        init(null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Only the maxLength attribute is read. getInt falls back to 6 when it is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        mMaxLength = a.getInt(0, 6);
        a.recycle();
        // setFilters replaces the whole filter list with this single length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves the text at full length. For example, deleting
                // the sixth character and typing another fires again. Changes made before a
                // listener is set are not replayed.
                if (s.length() == mMaxLength && mOnFinishListener != null) {
                    mOnFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }
}
