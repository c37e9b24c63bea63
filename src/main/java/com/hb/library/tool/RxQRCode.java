/*
 * Turns a text into a QR code bitmap with zxing and shows it in an ImageView. builder() captures
 * the content, the setter calls change the colours and the quiet-zone width, and into() runs
 * create(). create() encodes the text to a bit matrix and paints each module in the code or
 * background colour. Encoding errors are logged and leave the view as it was.
 */
package com.hb.library.tool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成 (zxing core):
 * RxQRCode.builder(content).backColor(..).codeColor(..).codeBorder(..).into(imageView);
 */
public class RxQRCode {

    private static final String TAG = "RxQRCode";

    public static Builder builder(String content) {
        return new Builder(content);
    }

    public static class Builder {
        private final String content;
        private int backColor = Color.WHITE;
        private int codeColor = Color.BLACK;
        /** 白边宽度, in QR modules */
        private int codeBorder = 1;
        /** 图片边长 px */
        private int codeSide = 800;

        private Builder(String content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        public Builder codeBorder(int codeBorder) {
            this.codeBorder = codeBorder;
            return this;
        }

        /**
         * Encodes the content (UTF-8, error correction level M) and shows it in the view. Nothing
         * is shown when the content cannot be encoded.
         */
        public void into(ImageView imageView) {
            Bitmap bitmap = create();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }

        private Bitmap create() {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            // The margin hint sets the quiet zone in modules, so the default of 1 leaves one
            // module of background around the code.
            hints.put(EncodeHintType.MARGIN, codeBorder);
            try {
                // zxing scales the code to fit the requested size and returns a matrix at least
                // codeSide square, so width and height are read back from the matrix.
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSide, codeSide, hints);
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Row-major layout: pixel (x, y) is stored at y * width + x, so in an
                        // 800-wide matrix (3, 2) lands at index 1603.
                        pixels[y * width + x] = matrix.get(x, y) ? codeColor : backColor;
                    }
                }
                // ARGB_8888 keeps alpha, so a transparent backColor stays transparent in the
                // bitmap.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (WriterException | IllegalArgumentException e) {
                // IllegalArgumentException is caught as well because zxing throws it for input it
                // rejects, such as empty content.
                Log.e(TAG, "encode failed: " + content, e);
                return null;
            }
        }
    }
}
