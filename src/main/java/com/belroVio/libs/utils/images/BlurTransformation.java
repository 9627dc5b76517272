/*
 * Blurs each bitmap Glide passes through at a fixed radius of 10 and returns a mutable ARGB_8888
 * copy, leaving the source bitmap untouched. The RenderScript context is made once in the
 * constructor and reused by every transform call, while the allocations and script of each call
 * are destroyed before it returns.
 */
package com.belroVio.libs.utils.images;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide变换：模糊图片
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Shared by every transform call on this instance and never destroyed here.
     */
    private RenderScript rs;

    public BlurTransformation(Context context) {
        super(context);
        rs = RenderScript.create(context);
    }

    @Override
    public String getId() {
        // Every instance returns the same id, so Glide caches all blurred results under the same
        // key.
        return "blur";
    }

    @TargetApi(17)
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The blur intrinsic is built for U8_4 elements (four 8-bit channels), so the copy must be
        // ARGB_8888, and it must be mutable so the output can be written back into it.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        );
        // Same type as the input, so the blur writes exactly one pixel for each input pixel.
        Allocation output = Allocation.createTyped(rs, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);

        // Set the blur radius
        script.setRadius(10);

        // Start the Renderscript engine running the script.
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        // The result already lives in blurredBitmap, so only the native buffers and the script are
        // released here; rs is kept for the next call.
        input.destroy();
        output.destroy();
        script.destroy();

        return blurredBitmap;
    }
}
