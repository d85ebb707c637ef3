package com.obvara.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * 图片缩放与压缩（分享缩略图用）
 */
public class BitmapUtil {

    /**
     * Scales the bitmap to the given size in px; null stays null.
     */
    public static Bitmap scaleImage(Bitmap bm, float newWidth, float newHeight) {
        if (bm == null) return null;
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / bm.getWidth(), newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * JPEG bytes of at most maxKb kilobytes where lowering the quality allows it.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Recompresses the bitmap to a JPEG of at most 100 KB and decodes it again.
     */
    public static Bitmap compressImage(Bitmap image) {
        byte[] bytes = bitmap2Bytes(image, 100);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
