package com.renvivex.libcare.ui.chat.image;

import android.support.v4.view.dg;

/**
 * Registered on the pager, but every callback is empty, so page events change nothing.
 */
class PageChangeListener implements dg {
    final ImageViewerActivity activity;

    PageChangeListener(ImageViewerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int state) {
    }
}
