/*
 * Page-change listener set on the image pager; every callback is empty, so swiping pages changes
 * no activity state such as currentIndex.
 */
package com.renvivex.libcare.ui.chat.image;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageViewerActivity activity;

    PageChangeListener(ImageViewerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
