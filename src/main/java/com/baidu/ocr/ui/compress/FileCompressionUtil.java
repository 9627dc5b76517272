/*
 * Reads a picture Uri twice: first only its size, then the pixels at a power-of-two subsample,
 * then a final exact scale. The result is written as a JPEG into the cache directory's compress
 * folder. Every failure path returns null, and I/O or permission errors are also logged under TAG.
 */
package com.baidu.ocr.ui.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked picture into a small JPEG file of the app's own: scaled so its longer side is at
 * most MAX_SIDE pixels and stored at QUALITY.
 */
public class FileCompressionUtil {

    private static final String TAG = "FileCompressionUtil";
    private static final int MAX_SIDE = 1600;
    private static final int QUALITY = 85;

    /**
     * @return the compressed file, or null when the uri is null or holds no readable picture
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // Bounds decoding reads no pixels; a stream that is not a decodable image leaves
            // outWidth and outHeight non-positive.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles inSampleSize while halving again would still leave the longer side at or
            // above MAX_SIDE. For a 4000x3000 picture: 4000/2 = 2000 >= 1600 gives 2, then 4000/4
            // = 1000 < 1600 stops, so decoding gives about 2000x1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            // The stream is opened again because the first one was used up by the bounds pass.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Continuing the example, 2000 > 1600 gives a factor of 0.8 and an output of
            // 1600x1200. A picture already within MAX_SIDE is not scaled.
            if (longer > MAX_SIDE) {
                float factor = (float) MAX_SIDE / longer;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
                        Math.round(bitmap.getHeight() * factor), true);
                // The unscaled bitmap is recycled as soon as the scaled copy exists, so only one
                // large bitmap is held.
                bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(context.getCacheDir(), "compress");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each file is named by the current time in milliseconds, so a call normally gets a
            // new file instead of overwriting an earlier one.
            File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            bitmap.recycle();
            return out;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "uriToFile: " + e.getMessage());
            return null;
        }
    }
}
