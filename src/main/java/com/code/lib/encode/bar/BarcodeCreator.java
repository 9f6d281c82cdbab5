/*
 * Encodes the text as a CODE_128 bit matrix with ZXing, then copies each module into an ARGB pixel
 * array row by row and builds a bitmap from that array.
 */
package com.code.lib.encode.bar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws content as a CODE_128 barcode, black bars on white.
 */
public class BarcodeCreator {

    /**
     * Null for empty content or content the writer cannot encode. The last argument is unused.
     */
    public static Bitmap createBarcode(Context context, String content, int width, int height, boolean displayCode) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The bitmap takes the matrix's own size, which need not equal the requested width and
        // height.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row, so the point (x, y) sits at y * w + x; with w = 200,
            // the point (5, 2) lands at index 405.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A stride of w matches that layout, so each row starts right after the previous one.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
