/*
 * The start and repeat callbacks do nothing, so the list stays visible for the whole animation.
 */
package com.renvivex.libcare.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the folder list once its slide-down animation has finished.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final SelectPictureActivity activity;

    HideAnimationListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also gives up the list's layout space, so later taps reach the views beneath it.
        activity.folderListView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
