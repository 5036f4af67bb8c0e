/*
 * Pinches go through a ScaleGestureDetector, which updates a running scale and a transformation
 * matrix. One-finger drags are handled in onTouchEvent, which shifts that matrix while the view is
 * zoomed in. Both paths share the matrix, and drags also use the last touch position.
 */
package com.zenderex.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that is pinched to zoom (from 1 to 4 times) and dragged to move while zoomed.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // zooming starts from the picture as the layout fitted it
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the target scale to 1–4 and applies the factor that reaches it from the
                // current scale. For example, at scale 3.5 with a pinch factor of 1.5, min(4,
                // 5.25) = 4, so the factor is 4/3.5 ≈ 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags pan only while zoomed in and while no pinch is running, so finger movement during
        // a pinch does not also move the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // Recorded on every event, including the touch-down, so each move measures its distance
        // from the previous point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true consumes every touch, so the rest of the gesture keeps coming to this
        // view.
        return true;
    }
}
