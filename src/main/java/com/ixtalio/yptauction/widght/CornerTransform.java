/*
 * Center-crops a bitmap to the requested size, then rounds each corner by a fixed pixel radius
 * unless setExceptCorner marked it square. The four flags are packed into one bit mask by
 * cornerFlags. equals, hashCode and updateDiskCacheKey all build on the radius plus that mask, so
 * Glide's caches tell apart instances that draw differently. Set the flags before the transform
 * goes into a request, since cache keys are read from them.
 */
package com.ixtalio.yptauction.widght;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角 with a radius in px, where chosen corners can stay square (setExceptCorner). Like
 * GlideRoundTransform it center-crops first, since it replaces an earlier centerCrop().
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.ixtalio.yptauction.widght.CornerTransform";
    /**
     * These fixed identifier bytes open the disk cache key, so keys of this class differ from
     * those of other transformations.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * true keeps that corner square, e.g. (false, false, true, true) rounds only the top corners.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide takes the radii in the order top-left, top-right, bottom-right, bottom-left, which
        // differs from setExceptCorner's order. An excepted corner gets radius 0.
        return TransformationUtils.roundedCorners(pool, cropped,
                exceptLeftTop ? 0 : radius,
                exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius,
                exceptLeftBottom ? 0 : radius);
    }

    /**
     * Rounds to the nearest pixel: 8dp at density 3 gives 8 * 3 + 0.5 = 24.5, which is cast to 24.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * One bit per corner. For example, (false, false, true, true) gives 4 | 8 = 12.
     */
    private int cornerFlags() {
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return other.radius == radius && other.cornerFlags() == cornerFlags();
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + Float.floatToIntBits(radius)) * 31 + cornerFlags();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: the float radius followed by the int corner mask, the same fields equals
        // compares.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerFlags()).array());
    }
}
