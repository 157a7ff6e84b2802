/*
 * When the player is ready, marks the view prepared, starts playback from currentPosition only if
 * play was requested and playing is enabled, then notifies the view.
 */
package com.renvivex.commons.views.floatvideoview;

import android.media.MediaPlayer;
import android.util.Log;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final FloatVideoView view;
	PreparedListener(FloatVideoView view){
		this.view=view;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
	    view.isPrepared=true;
		if (view.playRequested&&view.playEnabled) {
			Log.v("FloatVideoView", "Player is prepared and play() was called.");
			view.playFrom(view.currentPosition);
		}
		view.onPlayerPrepared();
	}
}
