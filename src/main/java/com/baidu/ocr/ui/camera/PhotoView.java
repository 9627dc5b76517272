/*
 * An image view that fits the picture to the view until a pinch gesture switches it to a matrix
 * scale. Single-finger touches go to the normal ImageView handling, so clicks still work.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image page of the preview pager. After enable() two fingers zoom the picture (1x to 4x); taps
 * still reach the click listener.
 */
public class PhotoView extends ImageView {

    private boolean enabled;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The zoom builds up across gestures and is clamped to the range 1 to 4. For
                // example, at 3.5 a factor of 1.5 gives 5.25, which is stored as 4.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                setScaleType(ScaleType.MATRIX);
                // A new matrix is made on every step, so the picture is scaled only around the
                // latest focus point; earlier offsets are not kept.
                Matrix m = new Matrix();
                m.postScale(scale, scale, d.getFocusX(), d.getFocusY());
                setImageMatrix(m);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before enable(), or with one pointer, events skip the detector entirely. Multi-pointer
        // events are consumed here and never reach super, so they do not count as clicks.
        if (enabled && event.getPointerCount() > 1) {
            detector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
