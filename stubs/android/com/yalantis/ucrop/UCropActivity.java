/*
 * Stand-in for uCrop's UCropActivity (the served AAR needs the old android.support appcompat):
 * no interactive cropping, it centre-crops the input to the requested aspect ratio and size.
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image at EXTRA_INPUT_URI around its centre to the aspect ratio, scales it down to the
 * max result size, writes it as JPEG to EXTRA_OUTPUT_URI and finishes with RESULT_OK (or
 * UCrop.RESULT_ERROR with the error).
 */
public class UCropActivity extends AppCompatActivity {

    /** 允许的手势 */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private static final int COMPRESS_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only the status bar colour is read from the Options extras; toolbar colour, allowed
        // gestures, scale multiplier and animation duration are ignored here, while uCrop applies
        // them to its crop screen.
        if (intent.hasExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0));
        }
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            // The crop runs at once on the main thread inside onCreate, and the activity finishes
            // without ever being seen; uCrop instead waits for the user to adjust and confirm the
            // crop.
            crop(input, output,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // The result holds only the output Uri; uCrop also returns the crop aspect ratio, the
            // result width and height, and the crop offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri input, Uri output, float ratioX, float ratioY, int maxWidth, int maxHeight)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(input, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode " + input);
        }
        // 裁剪区域 (原图坐标): 以中心为准, 宽高比为 ratioX:ratioY, 未设置时取整张图
        int cropWidth = options.outWidth;
        int cropHeight = options.outHeight;
        if (ratioX > 0 && ratioY > 0) {
            if (cropWidth * ratioY > cropHeight * ratioX) {
                cropWidth = Math.round(cropHeight * ratioX / ratioY);
            } else {
                cropHeight = Math.round(cropWidth * ratioY / ratioX);
            }
        }
        // 先按 2 的幂缩小解码, 但不小于最大结果尺寸
        int sampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (cropWidth / (sampleSize * 2) >= maxWidth && cropHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        int originalWidth = options.outWidth;
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap source = decode(input, options);
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }
        // 换算到解码后的图片坐标
        float decodedScale = (float) source.getWidth() / originalWidth;
        int width = Math.max(1, Math.min(source.getWidth(), Math.round(cropWidth * decodedScale)));
        int height = Math.max(1, Math.min(source.getHeight(), Math.round(cropHeight * decodedScale)));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        // file: Uris are written straight to their path (as uCrop does), others through the resolver
        OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                : getContentResolver().openOutputStream(output);
        if (out == null) {
            throw new IOException("Cannot write " + output);
        }
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
        } finally {
            out.close();
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
