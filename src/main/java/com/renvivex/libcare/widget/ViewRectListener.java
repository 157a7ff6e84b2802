/*
 * Relays crop rectangle changes to its CropImageView by storing the given Rect as cropRect and
 * calling refresh.
 */
package com.renvivex.libcare.widget;

import android.graphics.Rect;

class ViewRectListener implements RectListener {

    final CropImageView owner;

    ViewRectListener(CropImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onRectChanged(Rect rect) {
        owner.cropRect = rect;
        owner.refresh();
    }
}
