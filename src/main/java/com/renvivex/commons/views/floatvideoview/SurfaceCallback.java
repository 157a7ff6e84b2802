package com.renvivex.commons.views.floatvideoview;

import android.view.SurfaceHolder;

/**
 * Tells the view when its surface comes and goes, so the player draws on it only while it exists.
 */
class SurfaceCallback implements SurfaceHolder.Callback {
    final FloatVideoView view;

    SurfaceCallback(FloatVideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.onSurfaceReady(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.onSurfaceGone();
    }
}
