/*
 * Routes taps on the confirm screen to its ConfirmVideoFragment by view id. Play and pause drive
 * the VideoView directly, cancel finishes the activity, and send and retake go through the
 * fragment's listener. It reads the fragment's package-private views and path, so it only works
 * after onCreateView and onStart have assigned them.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.view.View;

import com.renvivex.libcare.ViewIds;

class ConfirmClickListener implements View.OnClickListener {

    final ConfirmVideoFragment fragment;

    ConfirmClickListener(ConfirmVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.recorder_confirm_play_imageView) {
            // Play and pause swap which image is visible, so only the action that applies next can
            // be tapped.
            fragment.videoView.start();
            fragment.playImage.setVisibility(View.GONE);
            fragment.pauseImage.setVisibility(View.VISIBLE);

        } else if (id == ViewIds.recorder_confirm_cancel_button) {
            fragment.getActivity().finish();

        } else if (id == ViewIds.recorder_confirm_pause_imageView) {
            fragment.videoView.pause();
            fragment.pauseImage.setVisibility(View.GONE);
            fragment.playImage.setVisibility(View.VISIBLE);

        } else if (id == ViewIds.recorder_confirm_send_button) {
            fragment.onSend(fragment.videoPath);

        } else if (id == ViewIds.recorder_confirm_reshot_button) {
            fragment.onRetake();

        } else if (id == ViewIds.recorder_confirm_cancel_button) {
            fragment.getActivity().finish();

        }
    }
}
