package com.renvivex.libcare.widget.photoview;

import android.view.View;

/**
 * Told of a single tap on a PhotoView. A double tap zooms instead and is not reported.
 */
public interface OnViewTapListener {

    /**
     * @param view the PhotoView that was tapped
     * @param x    the tap's x position in the view, in pixels
     * @param y    the tap's y position in the view, in pixels
     */
    void onViewTap(View view, float x, float y);
}
