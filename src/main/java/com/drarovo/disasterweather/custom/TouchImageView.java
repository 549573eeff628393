/*
 * Pinch zoom for an image. The constructor hands a scale listener to a ScaleGestureDetector,
 * onTouchEvent feeds it every touch event, and each scale step updates zoom and the shared matrix
 * that is then set as the image matrix.
 */
package com.drarovo.disasterweather.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that a pinch zooms, between its own size and five times that, around the pinch.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 5f;
    private final Matrix zoomMatrix = new Matrix();
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total zoom to 1..MAX_ZOOM and divides by the old zoom, giving the
                // step to apply. At zoom 4 with a detector factor of 2, the total clamps to 5, so
                // the factor is 1.25.
                float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
