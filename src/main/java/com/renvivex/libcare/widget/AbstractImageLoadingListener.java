package com.renvivex.libcare.widget;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every outcome ends in onImageLoaded. Only the Bitmap overload passes a bitmap; the others pass
 * null.
 */
public abstract class AbstractImageLoadingListener implements com.d.a.b.f.a_2 {

    @Override
    public void a(String imageUri, View view, com.d.a.b.a.b_2 reason) {
        onImageLoaded(imageUri, view, null);
    }

    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
        onImageLoaded(imageUri, view, bitmap);
    }

    @Override
    public void b(String imageUri, View view) {
        onImageLoaded(imageUri, view, null);
    }

    protected abstract void onImageLoaded(String imageUri, View view, Bitmap bitmap);
}
