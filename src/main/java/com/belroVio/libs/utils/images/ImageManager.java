/*
 * Wraps Glide to put images into ImageViews, tied to the context given at construction.
 */
package com.belroVio.libs.utils.images;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads images into views through Glide.
 */
public class ImageManager {
    private final Context mContext;

    public ImageManager(Context context) {
        mContext = context;
    }

    /**
     * Shows the image at url (a web address or a local file path) in imageView.
     */
    public void loadUrlImage(String url, ImageView imageView) {
        // DiskCacheStrategy.NONE stores nothing on disk, so each load fetches or reads the source
        // again.
        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
