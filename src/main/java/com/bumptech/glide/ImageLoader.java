package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The app's short form of a Glide load: with(context).load(address).applyDefaults().into(view).
 */
public class ImageLoader {
    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public Request load(String address) {
        return new Request(manager.load(address));
    }

    public static class Request {
        private DrawableRequestBuilder<String> builder;

        Request(DrawableRequestBuilder<String> builder) {
            this.builder = builder;
        }

        /** Centre-cropped, cached in both sizes, no fade. */
        public Request applyDefaults() {
            builder = builder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
            return this;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
