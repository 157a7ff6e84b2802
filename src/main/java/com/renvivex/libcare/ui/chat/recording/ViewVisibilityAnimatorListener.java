/*
 * Shows the fragment's countdownProgressView when an animation starts and sets it to GONE when the
 * animation ends or is cancelled; repeats change nothing.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.animation.Animator;
import android.view.View;

class ViewVisibilityAnimatorListener implements Animator.AnimatorListener {
        final VideoRecordFragment owner;

        ViewVisibilityAnimatorListener(VideoRecordFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            owner.countdownProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            owner.countdownProgressView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancelling hides the view as well, so an interrupted animation does not leave it
            // visible.
            owner.countdownProgressView.setVisibility(View.GONE);
        }
    }
