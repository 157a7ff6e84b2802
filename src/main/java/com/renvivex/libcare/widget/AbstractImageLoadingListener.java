/*
 * Collapses the image loader's failure, completion and cancellation callbacks into one
 * onImageLoaded call. It passes the bitmap on completion and null on failure or cancellation, so a
 * subclass handles every outcome in one method.
 */
package com.renvivex.libcare.widget;

import android.graphics.Bitmap;
import android.view.View;

public abstract class AbstractImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        onImageLoaded(imageUri, view, null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        onImageLoaded(imageUri, view, bitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        onImageLoaded(imageUri, view, null);
    }

    /**
     * A null bitmap means the load failed or was cancelled, so implementations must check for it
     * before use.
     */
    protected abstract void onImageLoaded(String imageUri, View view, Bitmap bitmap);
}
