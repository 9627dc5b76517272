/*
 * Decodes a picked image in two passes, first only its size and then the pixels at a power-of-two
 * sample size that keeps the longest side within MAX_SIDE.
 */
package com.belroVio.libs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Bitmap helpers of the lib.
 */
public class ImageUtils {
    /** Longest side a picked image is decoded to. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at uri, scaled down by powers of two until its longest side is at most
     * MAX_SIDE. Null when the uri can't be read or holds no image.
     */
    public static Bitmap compressBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so a
            // huge photo costs no memory here.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Uses integer division. For a 4000x3000 image, 4000/1 and 4000/2 exceed 1280 but
            // 4000/4 = 1000 does not, so sample ends at 4. If the size can't be read, outWidth is
            // -1 and sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // Fresh options keep inJustDecodeBounds out of the real decode, and the stream is
            // reopened because the first pass consumed it.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
