/*
 * Forwards a click to the adapter's onImageClick with the image entry it captured.
 * ImageGridAdapter sets it on each image cell's check button, so a tap there toggles that picture.
 */
package com.renvivex.libcare.widget;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {

    private final ImageGridAdapter adapter;
    private final ImageEntry image;

    private ImageClickListener(ImageGridAdapter adapter, ImageEntry image) {
        this.adapter = adapter;
        this.image = image;
    }

    public static View.OnClickListener create(ImageGridAdapter adapter, ImageEntry image) {
        return new ImageClickListener(adapter, image);
    }

    @Override
    public void onClick(View v) {
        adapter.onImageClick(image, v);
    }
}
