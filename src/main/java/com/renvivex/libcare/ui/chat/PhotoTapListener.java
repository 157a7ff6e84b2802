/*
 * Set as the photo view's tap listener, it finishes the ChatActivity it holds on any tap, wherever
 * x and y fall.
 */
package com.renvivex.libcare.ui.chat;

import android.view.View;

import com.renvivex.libcare.widget.photoview.OnViewTapListener;

/**
 * Closes the photo screen on a tap.
 */
class PhotoTapListener implements OnViewTapListener {
    final ChatActivity activity;

    PhotoTapListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
    }
}
