package com.renvivex.libcare.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A confirmed single tap goes to the view's OnViewTapListener, a double tap steps the zoom, and a
 * one-finger drag pans the image.
 */
class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoView view;

    PhotoGestureListener(PhotoView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.notifyViewTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.zoomStep(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // While pinching, the scale listener moves the image.
        if (view.isScaling()) {
            return false;
        }
        view.translateBy(-distanceX, -distanceY);
        return true;
    }
}
