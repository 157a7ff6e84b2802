/*
 * Forwards a click on a grid cell's picture to the adapter's onCheckClick, along with the image
 * entry and the check button it captured. This lets the adapter toggle that picture's selection
 * and update the right button.
 */
package com.renvivex.libcare.widget;

import android.view.View;
import android.widget.Button;

final class CheckClickListener implements View.OnClickListener {

    private final Button checkBox;
    private final ImageGridAdapter adapter;
    private final ImageEntry image;

    private CheckClickListener(ImageGridAdapter adapter, ImageEntry image, Button checkBox) {
        this.adapter = adapter;
        this.image = image;
        this.checkBox = checkBox;
    }


    public static View.OnClickListener create(ImageGridAdapter adapter, ImageEntry image, Button checkBox) {
        return new CheckClickListener(adapter, image, checkBox);
    }

    @Override
    public void onClick(View v) {
        adapter.onCheckClick(image, checkBox, v);
    }
}
