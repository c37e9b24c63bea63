/*
 * An EditText whose right compound drawable acts as a clear button. init takes the layout's
 * drawableRight, or else a drawn grey circle 18dp wide, as the icon and starts with it hidden. The
 * text watcher and onFocusChanged then show the icon only while the field has focus and text, by
 * swapping it in and out of the right drawable slot. onTouchEvent treats a finger lifted over that
 * slot as a tap on the icon and empties the text, and the watcher then hides the icon again.
 */
package com.hb.library.widget.hx_edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框: an "x" at the right end is shown while the field has focus and text;
 * tapping it clears the text. A drawableRight given in the layout is used as the "x",
 * otherwise a grey round "x" is drawn.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * The icon itself; it is kept even while it is hidden from the right slot.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. It has to be read before setClearIconVisible(false)
        // removes it from the slot.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // 18dp rounded to pixels: at density 3 the icon is 54px square.
            mClearDrawable = new ClearDrawable((int) (18 * getResources().getDisplayMetrics().density + 0.5f));
        }
        // setCompoundDrawables draws a drawable with the bounds it already has, so they are set
        // once here from the intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hasFocus is checked, so text set from code while another view has focus does not
                // show the icon.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // On losing focus the icon hides even if there is text. On gaining focus it shows only
        // when the field has text.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is only filled while the icon is shown, so a hidden icon never catches
        // taps.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点击位置在清除图标内
            boolean inIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            // Between the right padding and the total right padding lie the drawable and its
            // padding. With width 500, paddingRight 20 and totalPaddingRight 80, a lift at x
            // between 420 and 480 counts as a hit.
            if (inIcon) {
                setText("");
                // Returning true keeps this ACTION_UP from the EditText's own touch handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : null;
        // Compares by reference and skips setCompoundDrawables when nothing changes, so typing
        // does not trigger needless relayouts.
        if (drawables[2] != right) {
            // The left, top and bottom drawables are passed back unchanged.
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    /**
     * 默认清除图标: grey circle with a white cross
     */
    private static class ClearDrawable extends Drawable {
        private final int mSize;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int size) {
            mSize = size;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The circle fills the bounds: 54px bounds give r = 27.
            float r = Math.min(b.width(), b.height()) / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setColor(Color.WHITE);
            // The cross stroke is a fifth of the radius and its arms reach 0.4 r from the centre.
            // With r = 27 the stroke is 5.4px and each arm 10.8px.
            mPaint.setStrokeWidth(r / 5f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, mPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the circle is painted, so the corners of the
            // bounds stay clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
