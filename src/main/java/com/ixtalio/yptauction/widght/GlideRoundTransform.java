/*
 * Center-crops a bitmap to the target size and rounds all four corners by one radius. That radius
 * is fixed in pixels at construction from the system display density. equals, hashCode and the
 * disk cache key depend only on the pixel radius, so two instances with the same radius share
 * cached results.
 */
package com.ixtalio.yptauction.widght;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角: center-crops to the target size, then rounds all four corners by a radius in dp.
 * The crop is done here because RequestOptions.transform(...) replaces an earlier centerCrop().
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.ixtalio.yptauction.widght.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;//px

    public GlideRoundTransform(int dp) {
        // Converts dp to pixels. For example, 8dp at density 2.75 gives Math.round(22.0) = 22 px.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of the pixel radius follow the class id, matching what equals compares.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
