package com.renvivex.libcare.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth paging: the page leaving to the left slides away as usual, while the page coming from the
 * right stays in place behind it, fading in and growing from 75% to full size. ViewPagerCompat
 * draws pages in reverse order so the sliding page is on top.
 */
class TouchPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen on either side.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The current page, or the one sliding out to the left: default slide.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // The page to the right: fade out and counter the slide so it stays in place.
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
