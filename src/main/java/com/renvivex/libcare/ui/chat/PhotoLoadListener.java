package com.renvivex.libcare.ui.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.renvivex.libcare.widget.AbstractImageLoadingListener;

/**
 * Hides the photo screen's progress bar once the photo loaded, failed or was given up.
 */
class PhotoLoadListener extends AbstractImageLoadingListener {
    final ChatActivity activity;

    PhotoLoadListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onImageLoaded(String imageUri, View view, Bitmap bitmap) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
