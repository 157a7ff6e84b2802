/*
 * Returns the confirm screen to its paused look when playback reaches the end, by asking the
 * fragment to show the play image again.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.media.MediaPlayer;

final class ConfirmCompletionListener implements MediaPlayer.OnCompletionListener {

    private final ConfirmVideoFragment fragment;

    private ConfirmCompletionListener(ConfirmVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnCompletionListener create(ConfirmVideoFragment fragment) {
        return new ConfirmCompletionListener(fragment);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.showPlayButton(mp);
    }
}
