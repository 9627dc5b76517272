/*
 * Builds one Glide request per call from a File made from the path. It fits the picture inside the
 * view, skips both disk and memory caches, and adds the placeholder only when one is given.
 */
package com.baidu.ocr.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Loads a local picture (path) into an image view, fitted and centred. Pictures of one path are
 * rewritten in place by the camera screens, so nothing is cached. placeholder 0 means none.
 */
public class ImageLoaderUtil {

    public static void displayImageCenter(ImageView imageView, String path, Context context, int placeholder) {
        // A null view or null path does nothing, and the view keeps whatever it showed before.
        if (imageView == null || path == null) {
            return;
        }
        // With both caches off, every call decodes the file again, so a picture rewritten at the
        // same path is always shown fresh.
        DrawableRequestBuilder<File> request = Glide.with(context)
                .load(new File(path))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(imageView);
    }
}
