/*
 * Forwards each animation frame to VideoRecordFragment.updateCountdownWidth, passing the animator
 * so the fragment can read the current value; instances come only from create, since the
 * constructor is private.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.animation.ValueAnimator;

final class AnimationUpdateBridge implements ValueAnimator.AnimatorUpdateListener {
    private final VideoRecordFragment owner;

    private AnimationUpdateBridge(VideoRecordFragment owner) {
        this.owner = owner;
    }

    public static ValueAnimator.AnimatorUpdateListener create(VideoRecordFragment owner) {
        return new AnimationUpdateBridge(owner);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.updateCountdownWidth(animation);
    }
}
