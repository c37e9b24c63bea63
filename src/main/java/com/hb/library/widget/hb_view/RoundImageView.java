/*
 * Draws an ImageView clipped to a circle. onSizeChanged rebuilds the circle path for each new
 * size, and onDraw wraps the normal ImageView drawing in that clip.
 */
package com.hb.library.widget.hb_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片 (头像): the image, as laid out by its scaleType, is drawn clipped to the largest
 * circle centred in the view.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset first, or the old circle would stay in the path next to the new one.
        mClipPath.reset();
        // Radius is half the shorter side: a 200×120 view gets a circle at (100, 60) with radius
        // 60.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty. Clipping to it would hide everything, so
        // the image is drawn unclipped instead.
        if (mClipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // save and restoreToCount keep the clip limited to the image, leaving later drawing
        // unclipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
