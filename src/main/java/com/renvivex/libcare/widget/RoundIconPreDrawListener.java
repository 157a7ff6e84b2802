/*
 * Sets up the icon once, before its first draw: size takes the width, centerY the height, and
 * radius a quarter of the width. Then the listener removes itself.
 */
package com.renvivex.libcare.widget;

import android.view.ViewTreeObserver;

class RoundIconPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /*package*/ final RoundIconImageView view;

    /*package*/ RoundIconPreDrawListener(RoundIconImageView icon) {
        this.view = icon;
    }

    @Override
    public boolean onPreDraw() {
        view.size = view.getWidth();
        view.centerY = view.getHeight();
        // Example: a 200 by 120 view gets size 200, centerY 120 and radius 50.
        view.radius = view.size / 4;
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this draw pass, so the next pass uses the new values.
        return false;
    }
}
