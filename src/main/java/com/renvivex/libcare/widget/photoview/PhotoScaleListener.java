/*
 * Each pinch event passes the detector's factor to PhotoView.scaleBy, which clamps the zoom to its
 * limits.
 */
package com.renvivex.libcare.widget.photoview;

import android.view.ScaleGestureDetector;

/**
 * Turns a pinch into a zoom around the fingers' focus point.
 */
class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PhotoView view;

    PhotoScaleListener(PhotoView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // Returning false leaves the event unhandled, so the detector keeps adding up movement
        // until a usable factor arrives.
        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
            return false;
        }
        view.scaleBy(factor, detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
