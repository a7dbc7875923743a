/*
 * Pinch-zooms the image by scaling the whole view: a ScaleGestureDetector receives every touch
 * event and sets an equal, clamped scale on both axes.
 */
package com.velnodex.employer.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view for the big-picture pager: a two-finger pinch zooms it between 1x and 4x.
 */
public class GestureImageView extends ImageView {
    private final ScaleGestureDetector scaleDetector;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale comes from the current X scale times the gesture factor, clamped
                // between 1 and 4. For example, 3.5 × 1.5 = 5.25 is stored as 4.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 4f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims every event, so the detector sees each gesture from start to
        // finish and no click handling reaches the view.
        return true;
    }
}
