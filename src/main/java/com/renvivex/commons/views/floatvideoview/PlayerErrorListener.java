package com.renvivex.commons.views.floatvideoview;

import android.media.MediaPlayer;

/**
 * Reports a player error to the view. Returning true keeps the player from also calling the
 * completion listener.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final FloatVideoView view;

    PlayerErrorListener(FloatVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        view.onPlayerError(what, extra);
        return true;
    }
}
