/*
 * On playback end, marks the state END, re-enables the screenshot button (2), shows the play icon
 * (4) and cancels pending progress ticks (0) before notifying the view.
 */
package com.renvivex.commons.views.floatvideoview;

import android.media.MediaPlayer;
import android.util.Log;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final FloatVideoView view;
	CompletionListener(FloatVideoView view){
		this.view=view;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		view.playState = PlayState.END;
		Log.v("FloatVideoView", "Video has ended.");
		view.handler.sendEmptyMessage(2);
		view.handler.sendEmptyMessage(4);
		view.handler.removeMessages(0);
		view.onPlaybackCompleted();
	}

}
